/*
 * ViewPager whose swipe paging is off until setScanScroll(true). While it is off, both touch hooks
 * return false, so the pager neither intercepts nor handles touches and they go to its children;
 * setCurrentItem still changes pages from code.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so a freshly inflated pager does not swipe.
     */
    private boolean scrollEnabled = false;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setScanScroll(boolean enable){
        scrollEnabled = enable;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent( MotionEvent ev) {
        if(scrollEnabled)
        return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled)
        return super.onInterceptTouchEvent(ev);
        else
            return false;
    }
}
