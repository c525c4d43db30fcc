/*
 * Builds a full-width bottom popup from pop_beauty, presets its two SeekBars and forwards their
 * progress changes to one OnBeautyChangeListener set later. Both bars share this class as change
 * listener, so the receiver tells them apart by the SeekBar it gets.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * Bottom popup with the beauty and whitening sliders, opened at the current levels; each change goes to the listener.
 */
public class BeautyPopupWindow extends PopupWindow implements SeekBar.OnSeekBarChangeListener {

    private OnBeautyChangeListener listener;

    /**
     * Argument order is the white level first, then the beauty level.
     */
    public BeautyPopupWindow(Context context, int whiteLevel, int beautyLevel) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_beauty, null);
        SeekBar seekbarBeauty = (SeekBar) view.findViewById(R.id.seekbar_beauty);
        SeekBar seekbarWhite = (SeekBar) view.findViewById(R.id.seekbar_white);
        // Progress is preset before the listeners are attached, so these initial values are not
        // reported.
        seekbarBeauty.setProgress(beautyLevel);
        seekbarWhite.setProgress(whiteLevel);
        seekbarBeauty.setOnSeekBarChangeListener(this);
        seekbarWhite.setOnSeekBarChangeListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable with a background drawable set, so a tap outside or the
        // back key closes it.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setListener(OnBeautyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes before setListener are dropped; programmatic changes arrive too, with fromUser
        // false.
        if (listener != null) {
            listener.onValueChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * Only the progress value matters, so the start and end of tracking are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnBeautyChangeListener {
        void onValueChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
