/*
 * Inflates pop_live_end over the whole screen with a translucent backdrop, sets its message from
 * closeType and wires the leave button to the listener.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * Tells the viewer the live is over (closeType 1) or the stream was lost (closeType 0); its button leaves the room.
 */
public class LiveEndPopWin extends PopupWindow {

    /**
     * closeType 1 picks the ended text, and any other value shows the disconnected one. The
     * listener must not be null, because the button calls it without a check.
     */
    public LiveEndPopWin(Activity activity, final LiveEndPopListener listener, int closeType) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_live_end, null);
        ((TextView) view.findViewById(R.id.tv_liveend)).setText(closeType == 1 ? "直播已结束" : "直播已断开");
        view.findViewById(R.id.btn_leavelive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs.
                dismiss();
                listener.onLeaveLive();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public interface LiveEndPopListener {
        /** Leave the room. */
        void onLeaveLive();
    }
}
