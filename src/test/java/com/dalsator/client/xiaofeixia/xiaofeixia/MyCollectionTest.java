/*
 * Exercises the my-collection screen against the shared test server from StandInTest. It seeds
 * collected posts into account 1001 and loads the list page by page. Rows are then removed two
 * ways: through the swipe-out delete area, and through the detail screen's share sheet. A second
 * test checks that a recreated screen inflates its rows with its own context. pullUp, also reused
 * by MyLearnArticleTest, turns a touch drag into loading the next page, and the main looper is
 * idled by hand so queued layout and callbacks run before each assertion.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.MyCollectionActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15: my collection, paged; a swipe opens a row's delete, which uncollects; an uncollect in the detail screen removes the row. */
public class MyCollectionTest extends StandInTest {

    /** Scrolls the list to its end and pulls the layout up, as a finger would. */
    static void pullUp(PullToRefreshLayout layout) {
        // The pullable view is cast to ListView, so this helper only fits layouts whose pullable
        // child is a list.
        ListView list = (ListView) layout.getPullableView();
        // Selecting the last row puts the list at its end before the drag starts; the idle lets
        // that selection lay out first.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Four events at x=100 drag the finger from y=600 through 300 to 0, an upward pull of 600
        // px, all stamped with the same time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}})
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    @Test
    public void listsPagesAndUncollects() {
        login("1001");
        JsonObject collected = server.account("1001").getAsJsonObject("collected");
        // Adds ids 401 to 411 with times counting down from 1700000500000; with the one entry the
        // account already holds, the pages total 12 rows, as awaited below.
        for (int i = 1; i <= 11; i++) collected.addProperty(String.valueOf(400 + i), 1700000500000L - i);
        MyCollectionActivity a = buildActivity(MyCollectionActivity.class).setup().get();
        PullToRefreshLayout layout = a.findViewById(R.id.refresh_view);
        ListView list = (ListView) layout.getPullableView();
        LearnContentLvAdapter adapter = (LearnContentLvAdapter) list.getAdapter();
        // The first page holds 10 rows, and post 201 is at the top.
        await(() -> adapter.getCount() == 10);
        assertEquals(201, adapter.getPost(0).getPostId());
        pullUp(layout);
        await(() -> adapter.getCount() == 12);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is post 201 here; its delete area drops the adapter from 12 to 11 rows and removes
        // 201 from the server's collected map.
        list.getChildAt(0).findViewById(R.id.rl_delete_collect).performClick();
        await(() -> adapter.getCount() == 11);
        assertFalse(collected.has("201"));

        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        // The detail screen is started for a result, so its outcome has to be fed back to the list
        // screen by hand below.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        TopicDetailActivity detail = buildActivity(TopicDetailActivity.class, open).setup().get();
        int postId = ((JianghuPostListInfo) open.getSerializableExtra("postdetail")).getPostId();
        detail.findViewById(R.id.icon_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The post is still collected, so the sheet's collect entry uncollects it and the matching
        // toast is awaited.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_collect).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected.has(String.valueOf(postId)));
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Robolectric does not route a finished screen's result back on its own, so the result
        // code and intent are handed to the list screen directly.
        shadowOf(a).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Handling that result drops the uncollected row, from 11 to 10, and that post is no
        // longer at the top.
        assertEquals(10, adapter.getCount());
        assertNotEquals(postId, adapter.getPost(0).getPostId());

        // a swipe to the left opens the row on its delete area; a tap then opens no post
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Moves x from 300 to 100 at y=40, a 200 px swipe to the left across the row.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A scroll equal to the delete area's width means the row is fully opened on that area.
        assertEquals(row.findViewById(R.id.rl_delete_collect).getWidth(), ((HorizontalScrollView) row.findViewById(R.id.hsv)).getScrollX());
        row.findViewById(R.id.ll_content).performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    /** A second collection screen inflates its rows with its own context, not the closed first screen's. */
    @Test
    public void rowsInflateWithTheirOwnScreen() {
        login("1001");
        // The first screen goes through its whole lifecycle to destroyed before the second one is
        // built.
        buildActivity(MyCollectionActivity.class).setup().pause().stop().destroy();
        MyCollectionActivity a = buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = (ListView) ((PullToRefreshLayout) a.findViewById(R.id.refresh_view)).getPullableView();
        await(() -> list.getChildCount() > 0);
        // assertSame, not equality, proves the row was inflated from the live screen rather than
        // the destroyed one.
        assertSame(a, list.getChildAt(0).getContext());
    }
}
