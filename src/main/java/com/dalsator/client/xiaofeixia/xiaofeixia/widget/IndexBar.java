/*
 * Draws the letters of words in equal vertical slices and maps a press or drag position to a slice
 * index. OnIndexChangeListener is called only when that index changes. touchIndex remembers the
 * last reported slice and is reset when the gesture ends, so a new press on the same letter
 * reports it again.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人列表右侧的字母索引条：竖排显示字母，按下或滑动时回调当前触摸的字母
 */
public class IndexBar extends View {

    private String[] words = new String[0];
    private OnIndexChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no gesture is in progress.
     */
    private int touchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with the font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWords(String[] words) {
        this.words = words;
        invalidate();
    }

    public void setOnIndexBarChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (words.length == 0) {
            return;
        }
        // Example: height 260 with 26 words gives 10 px cells; letter 2 is drawn at y 25 plus a
        // third of the text size, which lowers the baseline so the glyph sits roughly centred.
        float cell = (float) getHeight() / words.length;
        for (int i = 0; i < words.length; i++) {
            canvas.drawText(words[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // There is nothing to map, and a zero height would divide by zero; the event is
                // still consumed.
                if (words.length == 0 || getHeight() == 0) {
                    return true;
                }
                // Example: y 95 with 26 words and height 260 gives 95*26/260 = 9.5, truncated to
                // 9; drags above or below the bar clamp to the first or last letter.
                int index = Math.max(0, Math.min(words.length - 1, (int) (event.getY() * words.length / getHeight())));
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onIndexChange(index, words[index]);
                    }
                }
                return true;
            default:
                // Up, cancel and any other action end the gesture without a callback.
                touchIndex = -1;
                return true;
        }
    }

    public interface OnIndexChangeListener {
        void onIndexChange(int index, String word);
    }
}
