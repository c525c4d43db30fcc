/*
 * Checks the screen with two paged tabs, questions and answers, both for account 1001 and for a
 * fresh account that has none. Questions are seeded into the server state as qa posts, and the
 * first tab is paged with MyCollectionTest.pullUp. Tapping rows is checked through the intent that
 * opens the post. The last test runs its own blocking HTTP server, points the app's base URL at it
 * and releases the replies only after the screen is destroyed.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.MyLearnArticleActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** J16: my questions and my answers, each paged; a question opens its post, an answer fetches its post first. */
public class MyLearnArticleTest extends StandInTest {

    /**
     * Tabs are found by their index in the fragment manager's list, so 0 is questions and 1
     * answers only while the fragments are added in that order.
     */
    private static View tab(MyLearnArticleActivity a, int i) {
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        return tabs.get(i).getView();
    }

    private static JianghuPostListInfo openedPost() {
        // getNextStartedActivity consumes the intent, so each call reads the post opened since the
        // previous call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (JianghuPostListInfo) intent.getSerializableExtra("postdetail");
    }

    @Test
    public void listsQuestionsAndAnswersAndOpensTheirPosts() {
        login("1001");
        // Ten qa questions by 1001, ids 3101 to 3110, with creation times just below
        // 1700000600000.
        for (int i = 1; i <= 10; i++)
            server.state().getAsJsonArray("posts").add(new JsonParser().parse("{postId:" + (3100 + i) + ",channelCode:qa,authorId:1001,title:q" + i
                    + ",creationTime:" + (1700000600000L - i) + "}"));
        MyLearnArticleActivity a = buildActivity(MyLearnArticleActivity.class).setup().get();
        PullToRefreshLayout questions = tab(a, 0).findViewById(R.id.refresh_view);
        ListView qList = (ListView) questions.getPullableView();
        // The adapter may still be unset when the check runs, hence the null test before counting.
        await(() -> qList.getAdapter() != null && qList.getAdapter().getCount() == 10);
        MyCollectionTest.pullUp(questions);
        // The 10 seeded questions plus the account's own one give the 11th row on the second page.
        await(() -> qList.getAdapter().getCount() == 11);
        // Row 0 is the account's own question, post 301, which sorts ahead of the seeded ones.
        qList.performItemClick(null, 0, 0);
        assertEquals(301, openedPost().getPostId());

        ListView aList = (ListView) ((PullToRefreshLayout) tab(a, 1).findViewById(R.id.refresh_view)).getPullableView();
        await(() -> aList.getAdapter() != null && aList.getAdapter().getCount() == 2);
        // Row 1 is the second answer; its post, 301, is opened only after a fetch, so the started
        // intent is awaited before it is read.
        aList.performItemClick(null, 1, 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(301, openedPost().getPostId());
    }

    @Test
    public void showsTheEmptyTextsWhenThereAreNone() {
        // Account 1004 has empty favoured, collected and following lists, so neither tab has
        // anything to list.
        JsonObject fresh = new JsonParser().parse("{agentId:1004,account:'13800000004',token:'token-1004',favoured:[],collected:{},following:[]}").getAsJsonObject();
        server.state().getAsJsonArray("accounts").add(fresh);
        login("1004");
        MyLearnArticleActivity a = buildActivity(MyLearnArticleActivity.class).setup().get();
        // Each tab loads on its own, so each empty text is awaited separately.
        await(() -> ((TextView) tab(a, 0).findViewById(R.id.tv_empty)).getText().toString().equals("暂无提问"));
        await(() -> ((TextView) tab(a, 1).findViewById(R.id.tv_empty)).getText().toString().equals("暂无回答"));
        assertEquals(View.VISIBLE, tab(a, 1).findViewById(R.id.ll_replyempty).getVisibility());
    }

    /** The screen is closed before its first (empty) pages arrive: the late replies find no views and are dropped. */
    @Test
    public void emptyPagesArrivingAfterTheScreenClosedAreDropped() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // base URL.
        HttpServer held = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        held.createContext("/", ex -> {
            // Every request blocks here until the latch opens, and the latch opens only after the
            // screen is destroyed.
            try { closed.await(); } catch (InterruptedException e) { throw new IOException(e); }
            byte[] body = "{errorCode:'10000'}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Counted after the exchange is closed, so a count of 2 means both replies were fully
            // written.
            served.incrementAndGet();
        });
        // A cached pool gives each held request its own thread, so both requests can wait on the
        // latch at the same time.
        held.setExecutor(Executors.newCachedThreadPool());
        held.start();
        // The two requests awaited below reach this held server through the base URL saved here,
        // before login and before the screen starts.
        Spf.put(SpfKey.ENVIRONMENT, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + held.getAddress().getPort() + "/");
        login("1001");
        buildActivity(MyLearnArticleActivity.class).setup().pause().stop().destroy();
        closed.countDown();
        // One reply per tab: the questions page and the answers page.
        await(() -> served.get() == 2);
        // Ten rounds of a 30 ms sleep and a main-looper idle give the late callbacks time to be
        // posted and run; the test passes if none of them throws.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        held.stop(0);
    }
}
