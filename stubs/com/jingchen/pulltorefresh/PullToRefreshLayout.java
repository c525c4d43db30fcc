// Stand-in for the jingchen PullToRefreshLayout (no registry artifact): a small working pull-to-refresh /
// load-more layout around its one content child. Pull down at the top and release past the threshold to
// refresh, pull up at the bottom to load more; refreshFinish/loadmoreFinish end the run.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private View pullableView;
    private TextView tip;
    private int state = IDLE;
    private float lastY;
    private float offset; // > 0 pulled down, < 0 pulled up
    private final float threshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        tip = new TextView(getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, (int) threshold));
    }

    public View getPullableView() {
        return pullableView;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    /** Shows the refreshing state and asks the listener to refresh. */
    public void autoRefresh() {
        state = REFRESHING;
        move(threshold, "正在刷新...");
        if (listener != null) listener.onRefresh(this);
    }

    /** Ends a refresh; the result (SUCCEED, FAIL or another code) does not change the layout. */
    public void refreshFinish(int result) {
        finish();
    }

    /** Ends a load-more; any result other than SUCCEED means nothing was added. */
    public void loadmoreFinish(int result) {
        finish();
    }

    private void finish() {
        state = IDLE;
        move(0, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2; // resistance: the content follows at half speed
                lastY = ev.getY();
                if (state != IDLE && state != PULLING) break;
                if (state == IDLE && !(dy > 0 && !pullableView.canScrollVertically(-1)
                        || dy < 0 && !pullableView.canScrollVertically(1))) break;
                if (state == IDLE) cancelChild(ev);
                state = PULLING;
                float next = offset + dy;
                next = offset > 0 ? Math.max(next, 0) : offset < 0 ? Math.min(next, 0) : next;
                move(next, next > 0 ? (next >= threshold ? "释放立即刷新" : "下拉刷新")
                        : (-next >= threshold ? "释放立即加载" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != PULLING) break;
                if (offset >= threshold) {
                    state = REFRESHING;
                    move(threshold, "正在刷新...");
                    if (listener != null) listener.onRefresh(this);
                } else if (-offset >= threshold) {
                    state = LOADING;
                    move(-threshold, "正在加载...");
                    if (listener != null) listener.onLoadMore(this);
                } else {
                    state = IDLE;
                    move(0, null);
                }
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChild(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void move(float to, String text) {
        offset = to;
        pullableView.setTranslationY(to);
        tip.setVisibility(to == 0 ? GONE : VISIBLE);
        if (text != null) tip.setText(text);
        tip.setTranslationY(to > 0 ? to - threshold : getHeight() + to);
    }
}
