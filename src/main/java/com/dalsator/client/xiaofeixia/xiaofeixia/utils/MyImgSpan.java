/*
 * Image span that sizes its line and draws the drawable so that it sits vertically centred against
 * the surrounding text. getSize sets the font metrics from the drawable height. draw then centres
 * the bounds between the line's top and bottom.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图片
 */

public class MyImgSpan extends ImageSpan {
    public MyImgSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // With a drawable 40 high and a font 32 high, top is 20-8=12 and bottom is 20+8=28, so
            // the line spans ascent -28 to descent 12.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The advance width is the bounds' right edge, which equals the width only when left is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving and restoring keeps the translate from affecting later drawing on the canvas.
        canvas.save();

        int transY = 0;
        // Centres within the line. A line from 0 to 50 and a drawable bottom of 40 give an offset
        // of (50-40)/2+0=5.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
