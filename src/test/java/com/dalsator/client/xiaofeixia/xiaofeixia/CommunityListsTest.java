/*
 * Drives the community screens under Robolectric: LearnActivity and LearnFragment with their
 * channel tabs, TrainTypeActivity's category posts, and SearchActivity results. Each test builds a
 * screen and waits for its adapters to fill. It then acts through views, touch events, broadcasts
 * and EventBus posts, and checks the post adapters or the extras of the next started activity. The
 * helpers find a tab by its channel argument, unwrap header adapters to reach
 * LearnContentLvAdapter, and simulate pull-to-refresh drags. started() consumes one queued start
 * per call, so its calls must follow the clicks in the same order.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InputTopicActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LearnActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.SearchActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TrainTypeActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostWrapper;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.LearnFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.Kanner;
import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8 community lists (LearnActivity, LearnFragment), J9 category posts, J10 post search, and the rules they rest on. */
public class CommunityListsTest extends StandInTest {

    @Test
    public void j8LearnActivityTabsPagingBannersCategoriesAndTitleBar() {
        // hasCustomerService is false, so the customer-service entry starts hidden and the later
        // broadcast can be seen to show it.
        login("1001");
        Spf.put(SpfKey.hasCustomerService, "false");
        LearnActivity a = buildActivity(LearnActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // Each list is the pullable view inside the tab's refresh_view.
        ListView event = list(tab(fm, "活动")), training = list(tab(fm, "培训")), qa = list(tab(fm, "问答"));
        // 活动 and 问答 hold three posts each, and 培训 holds a full first page of ten; every list
        // orders posts with the highest id first.
        await(() -> posts(event).getCount() == 3 && posts(training).getCount() == 10 && posts(qa).getCount() == 3);
        assertEquals(Arrays.asList(203, 202, 201), ids(posts(event)));
        assertEquals(Arrays.asList(303, 302, 301), ids(posts(qa)));

        // pull up: the next page from offset 10, then nothing more; pull down: the first page again
        drag(training, -300);
        // Pulling up at the end of the list loads the next page: the count goes from 10 to 12,
        // with 402 and 401 appended after the first ten.
        await(() -> posts(training).getCount() == 12);
        assertEquals(Arrays.asList(402, 401), ids(posts(training)).subList(10, 12));
        drag(training, -300);
        // A second pull up returns no more posts. The list settling back to translationY 0 marks
        // the end of that load, so the count check after it is not early.
        await(() -> training.getTranslationY() == 0);
        assertEquals(12, posts(training).getCount());
        drag(training, 300);
        // Pulling down reloads the first page and replaces the rows, so the count drops back from
        // 12 to 10.
        await(() -> posts(training).getCount() == 10);

        // banners of 活动: type 1 opens its URL, type 2 its post
        Kanner banner = header(event, 0).findViewById(R.id.kanner);
        // Header 0 of 活动 is the banner; it becomes visible only after its data has loaded.
        await(() -> banner.getVisibility() == View.VISIBLE);
        banner.getMyOwnClickListener().onClick(1);
        assertTrue(((BankEntity) started(OtherActivity.class).getSerializableExtra("help")).getUrl()
                .endsWith("bestHeroAnnouncement.html"));
        banner.getMyOwnClickListener().onClick(2);
        // The post banner's start is awaited before started() reads it, because that start is not
        // queued by the click alone.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(201, ((JianghuPostListInfo) started(TopicDetailActivity.class).getSerializableExtra("postdetail")).getPostId());

        // category grid of 培训 opens TrainTypeActivity
        View categories = header(training, 2);
        // Header 2 of 培训 is the category grid.
        await(() -> categories.getVisibility() == View.VISIBLE);
        ((GridView) categories.findViewById(R.id.gv_categroy)).performItemClick(null, 1, 1);
        // Grid position 1 carries category id 12 into TrainTypeActivity.
        assertEquals(12, ((CategoryList) started(TrainTypeActivity.class).getSerializableExtra("categroy")).getId());

        // 问答: search bar and ask button
        click(header(qa, 1).findViewById(R.id.rl_container));
        // Header 1 of 问答 is the search bar, and the search it opens is limited to the qa channel.
        assertEquals("qa", started(SearchActivity.class).getStringExtra("channelCode"));
        // btn_new sits in the tab's root view, not among the list headers.
        click(tab(fm, "问答").findViewById(R.id.btn_new));
        assertEquals("提问", started(InputTopicActivity.class).getStringExtra("title"));

        // a customer-service push shows its entry at once
        View service = a.findViewById(R.id.tv_customerservice);
        assertEquals(View.GONE, service.getVisibility());
        Spf.put(SpfKey.hasCustomerService, "true");
        a.sendBroadcast(new Intent("customerServiceAction"));
        // Idling the main looper delivers the broadcast, so the entry appears without the screen
        // being rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, service.getVisibility());

        // 消息中心 only while the login holds (live entry and badge: badgeCapsAt99AndLiveEntryNeedsChannels)
        click(a.findViewById(R.id.ll_right));
        assertEquals("消息中心", ((BankEntity) started(OtherActivity.class).getSerializableExtra("help")).getTitle());
        // Setting timestamp to one second ago ends the login, so the same click now leads to
        // LoginActivity instead.
        Spf.put(SpfKey.timestamp, System.currentTimeMillis() - 1000);
        click(a.findViewById(R.id.ll_right));
        started(LoginActivity.class);
    }

    /** The banner's autoplay ends with its screen. */
    @Test
    public void j8TheBannerStopsWithItsScreen() {
        // No login is needed here; the autoplay callback is queued once the banner is set up.
        ActivityController<LearnActivity> controller = buildActivity(LearnActivity.class).setup();
        Kanner banner = header(list(tab(controller.get().getSupportFragmentManager(), "活动")), 0).findViewById(R.id.kanner);
        // handler and autoPlayRunnable are private fields of Kanner, so they are read by
        // reflection.
        Handler handler = ReflectionHelpers.getField(banner, "handler");
        Runnable autoPlay = ReflectionHelpers.getField(banner, "autoPlayRunnable");
        assertTrue(handler.hasCallbacks(autoPlay));
        awaitRequests();
        controller.pause().stop().destroy();
        // After pause, stop and destroy, no autoplay callback remains queued on the banner's
        // handler.
        assertFalse(handler.hasCallbacks(autoPlay));
    }

    /** The page as its host would hold it; a deleted post and a new reply reach its lists. */
    @Test
    public void j8LearnFragmentInAFragmentActivity() {
        login("1001");
        FragmentActivity host = buildActivity(FragmentActivity.class).setup().get();
        LearnFragment page = new LearnFragment();
        // commitNow attaches the fragment synchronously, so its child tabs exist by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView training = list(tab(page.getChildFragmentManager(), "培训"));
        // The wait covers three things: the first page of 培训, the live entry, and an unread badge
        // of 3.
        await(() -> posts(training).getCount() == 10
                && page.getView().findViewById(R.id.tv_liveinmiji).getVisibility() == View.VISIBLE
                && "3".equals(text(page.getView().findViewById(R.id.tv_newmessage))));
        click(page.getView().findViewById(R.id.ll_right));
        assertEquals("消息中心", ((BankEntity) started(OtherActivity.class).getSerializableExtra("help")).getTitle());

        // PairIntBean(412) removes post 412 from the open list, so 411 becomes the first post.
        EventBus.getDefault().post(new PairIntBean(412));
        assertEquals(411, posts(training).getPost(0).getPostId());
        PostWrapper reply = new PostWrapper();
        // Gson accepts the unquoted JSON, and only postId and replyCount are set; that is enough
        // for the list to update the matching row.
        reply.setPost(new Gson().fromJson("{postId:411,replyCount:7}", JianghuPostListInfo.class));
        EventBus.getDefault().post(reply);
        // Adapter position 3 is post 411's row, now the first one after the headers.
        assertEquals("7", text(training.getAdapter().getView(3, null, training).findViewById(R.id.tv_reply_count)));
    }

    @Test
    public void j9TrainTypeListsPagesAndOpensAPost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainTypeActivity.class)
                .putExtra("categroy", new Gson().fromJson("{id:11,name:'产品知识'}", CategoryList.class));
        TrainTypeActivity a = buildActivity(TrainTypeActivity.class, intent).setup().get();
        // TrainTypeActivity's list is found through the decor view's refresh_view.
        ListView lv = list(a.getWindow().getDecorView());
        await(() -> posts(lv).getCount() == 6);
        // Category 11 holds six posts, fewer than one page, ordered with the highest id first.
        assertEquals(Arrays.asList(412, 409, 408, 403, 402, 401), ids(posts(lv)));
        assertEquals("产品知识", text(a.findViewById(R.id.tv_title_name)));
        drag(lv, -300);
        await(() -> lv.getTranslationY() == 0);
        // Pulling up past the last of the six posts adds no rows.
        assertEquals(6, posts(lv).getCount());
        // Position 1 is post 409, so this list has no header rows before the posts.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_content).performClick();
        assertEquals(409, ((JianghuPostListInfo) started(TopicDetailActivity.class).getSerializableExtra("postdetail")).getPostId());
    }

    /** A reply with an empty body fails the category's load, as a network error does. */
    @Test
    public void j9AnEmptyReplyFailsTheLoad() throws Exception {
        // A loopback HTTP server on a free port answers every path with status 200 and no body; -1
        // means no response body is sent.
        HttpServer blank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        blank.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
        blank.start();
        // Pointing ENVIRONMENT at this server sends the category load to it.
        Spf.put(SpfKey.ENVIRONMENT, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + blank.getAddress().getPort() + "/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainTypeActivity.class)
                .putExtra("categroy", new Gson().fromJson("{id:11,name:'产品知识'}", CategoryList.class));
        TrainTypeActivity a = buildActivity(TrainTypeActivity.class, intent).setup().get();
        // The empty reply produces the same 网络不给力 toast as a network error and leaves the list
        // empty.
        await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, posts(list(a.getWindow().getDecorView())).getCount());
        blank.stop(0);
    }

    @Test
    public void j10SearchListsMatchesShowsEmptyAndClears() {
        SearchActivity a = buildActivity(SearchActivity.class,
                new Intent().putExtra("channelCode", "qa")).setup().get();
        EditText edit = a.findViewById(R.id.edit_search);
        ListView lv = a.findViewById(R.id.lv_search);
        edit.setText("客户");
        // IME_ACTION_DONE submits the query; 客户 matches only post 301.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> posts(lv).getCount() == 1);
        assertEquals(Arrays.asList(301), ids(posts(lv)));
        edit.setText("没有这个词");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A query with no match shows rl_search_empty and hides the list.
        await(() -> a.findViewById(R.id.rl_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lv.getVisibility());
        // iv_cancel clears the text, and submitting empty text shows 请输入查询内容 instead of running a
        // search.
        click(a.findViewById(R.id.iv_cancel));
        assertEquals("", edit.getText().toString());
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
    }

    /** Another account: the badge caps at 99+ (1003 has 120 unread) and the 直播 entry goes without live channels. */
    @Test
    public void badgeCapsAt99AndLiveEntryNeedsChannels() {
        login("1001");
        // The first checks use account 1001, which has a live entry and three unread messages.
        ActivityController<LearnActivity> controller = buildActivity(LearnActivity.class).setup();
        View live = controller.get().findViewById(R.id.tv_liveinmiji), badge = controller.get().findViewById(R.id.tv_newmessage);
        await(() -> live.getVisibility() == View.VISIBLE && "3".equals(text(badge)));
        login("1003");
        // Pausing and resuming after the switch to 1003 reloads the badge and the live entry for
        // the new account.
        controller.pause().resume();
        await(() -> live.getVisibility() == View.GONE && "99+".equals(text(badge)));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** A post deleted elsewhere leaves the open lists; favour and collect events update the rows. */
    @Test
    public void removedPostsLeaveTheListsAndEventsUpdateTheRows() {
        // With no channelCode extra the search is not limited to a channel; IME_ACTION_SEND
        // submits it like DONE, and 培训0 matches nine posts.
        SearchActivity search = buildActivity(SearchActivity.class, new Intent()).setup().get();
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("培训0");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView found = search.findViewById(R.id.lv_search);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainTypeActivity.class)
                .putExtra("categroy", new Gson().fromJson("{id:11,name:'产品知识'}", CategoryList.class));
        // A second screen is open at the same time, so a single event can reach both lists.
        ListView train = list(buildActivity(TrainTypeActivity.class, intent).setup().get().getWindow().getDecorView());
        await(() -> posts(found).getCount() == 9 && posts(train).getCount() == 6);

        // One PairIntBean(402) reaches both lists: the search drops from 9 rows to 8, and the
        // category list loses 402.
        EventBus.getDefault().post(new PairIntBean(402));
        assertEquals(8, posts(found).getCount());
        assertEquals(Arrays.asList(412, 409, 408, 403, 401), ids(posts(train)));

        // An event post carrying only postId 401 is enough for the lists to find the row.
        JianghuPostListInfo event = new Gson().fromJson("{postId:401}", JianghuPostListInfo.class);
        PostCarrier favour = new PostCarrier();
        favour.setPost(event);
        EventBus.getDefault().post(favour);
        // A PostCarrier raises favourCount on post 401, which is row 4 of the category list.
        assertEquals(1, posts(train).getPost(4).getFavourCount());
        PostHolder collect = new PostHolder();
        collect.setPost(event);
        EventBus.getDefault().post(collect);
        // A PostHolder marks post 401 as collected in the search list, where it is row 7 once 402
        // has gone.
        assertEquals(1, posts(found).getPost(7).getCollectedByUser());
    }

    /**
     * Returns the view of the fragment whose channel argument matches, and fails the test if none
     * does. Every fragment in the manager needs arguments, or getString is called on null.
     */
    private static View tab(FragmentManager fm, String channel) {
        for (Fragment f : fm.getFragments())
            if (channel.equals(f.getArguments().getString("channel"))) return f.getView();
        throw new AssertionError("no tab " + channel);
    }

    private static ListView list(View root) {
        return (ListView) ((PullToRefreshLayout) root.findViewById(R.id.refresh_view)).getPullableView();
    }

    /**
     * A list with headers wraps its adapter in HeaderViewListAdapter, so that wrapper is removed
     * to reach the post adapter.
     */
    private static LearnContentLvAdapter posts(ListView lv) {
        Adapter adapter = lv.getAdapter();
        return (LearnContentLvAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /**
     * Post ids in row order, headers excluded.
     */
    private static List<Integer> ids(LearnContentLvAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) ids.add(adapter.getPost(i).getPostId());
        return ids;
    }

    /**
     * Positions count headers first. For a header position, HeaderViewListAdapter returns the
     * header view itself, so clicks and visibility apply to the header on screen.
     */
    private static View header(ListView lv, int index) {
        return lv.getAdapter().getView(index, null, lv);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks on the next loop
    }

    /** The list scrolled to its end, then a finger drag on its PullToRefreshLayout: dy > 0 pulls down, dy < 0 up. */
    private static void drag(ListView lv, int dy) {
        // First scrolls, one list height per step and at most 50 steps, to the end the drag pulls
        // from. For dy -300 it scrolls down until canScrollVertically(300) is false.
        for (int i = 0; i < 50 && lv.canScrollVertically(-dy); i++) lv.scrollListBy(dy > 0 ? -lv.getHeight() : lv.getHeight());
        // Touches go to the list's parent so the refresh layout sees the drag.
        View layout = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        int y = 400;
        // A press at y 400, moves to half of dy and then all of it, then a release. For dy 300 the
        // y values are 400, 550, 700 and 700.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static Intent started(Class<?> type) {
        // Takes the next queued start and checks its target class by name; a missing start fails
        // with the expected class's name.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
