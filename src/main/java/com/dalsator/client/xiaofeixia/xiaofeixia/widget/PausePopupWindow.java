/*
 * Inflates pop_pause full-screen with a translucent backdrop and routes both of its buttons
 * through one click handler to PauseListener.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * Shown when the host closes a paused live: continue it, or end it.
 */
public class PausePopupWindow extends PopupWindow implements View.OnClickListener {

    private PauseListener listener;

    public PausePopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pause, null);
        view.findViewById(R.id.btn_continue).setOnClickListener(this);
        view.findViewById(R.id.btn_stoplive).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setListener(PauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the popup first, even when no listener was set.
        dismiss();
        if (listener == null) {
            return;
        }
        // Only the two buttons are wired, so any id other than continue means stop.
        if (v.getId() == R.id.btn_continue) {
            listener.onContinue();
        } else {
            listener.onStopLive();
        }
    }

    public interface PauseListener {
        /** End the live. */
        void onStopLive();

        void onContinue();
    }
}
