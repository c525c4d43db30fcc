/*
 * Builds a centred toast whose view is a translucent black vertical box with an icon above white
 * text. makeText assembles that view and keeps both child views on the toast, so setIcon and
 * setText can change them afterwards.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with an icon above its text.
 */
public class TipsToast extends Toast {

    private ImageView iconView;
    private TextView textView;

    public TipsToast(Context context) {
        super(context);
    }

    /**
     * The icon view starts empty and shows nothing until setIcon is called.
     */
    public static TipsToast makeText(Context context, CharSequence text, int duration) {
        TipsToast toast = new TipsToast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 30, 40, 30);
        layout.setBackgroundColor(0xcc000000);
        toast.iconView = new ImageView(context);
        toast.textView = new TextView(context);
        toast.textView.setTextColor(Color.WHITE);
        toast.textView.setText(text);
        layout.addView(toast.iconView);
        layout.addView(toast.textView);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * iconView is set only by makeText, so this works only on toasts that makeText created.
     */
    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    @Override
    public void setText(CharSequence s) {
        // This writes to the custom TextView that makeText created, not to a standard toast
        // message view.
        textView.setText(s);
    }
}
