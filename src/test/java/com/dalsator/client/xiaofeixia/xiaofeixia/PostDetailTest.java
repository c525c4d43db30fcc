/*
 * Drives the post detail screen, opened either by id or by a web page's openTopic command. It
 * covers the commands the page sends over the bridge, the share sheet, and the login screen that
 * gated actions lead to. page fetches the JavaScript interface registered as "xfxForAndroid" so
 * tests can send commands as the page would, and lastJs reads the last loaded URL, where the
 * javascript: reply shows up. EventBus subscribers record delete events and subscribers that
 * threw. share opens the popup and taps one entry, idling the main looper after each click.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PairIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.WebViewJSBridge;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers.OpenTopicHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** J11 post detail (by post and by id), J12 its share sheet, and the login gates and branches they rest on. */
public class PostDetailTest extends StandInTest {

    /** Receives the app's delete event as a list screen would. */
    public static class Deleted {
        /**
         * Filled by EventBus during the post, and read by the test after unregistering.
         */
        public final List<Integer> ids = new ArrayList<>();

        /**
         * EventBus calls methods named onEvent according to their parameter type; only the second
         * value, the post id, is kept.
         */
        public void onEvent(PairIntBean bean) {
            ids.add(bean.getSecondValue());
        }
    }

    /** Receives the subscribers that threw on an event. */
    public static class Thrown {
        public final List<Object> by = new ArrayList<>();

        /**
         * EventBus posts this event when a subscriber throws; causingSubscriber is the object
         * whose handler failed.
         */
        public void onEvent(SubscriberExceptionEvent e) {
            by.add(e.causingSubscriber);
        }
    }

    /** A page opens the post as the app's web pages do ("openTopic"): the detail screen gets it as "postdetail". */
    static TopicDetailActivity openFromPage(int postId) {
        // A bare Activity serves as the page's host for the handler.
        Activity page = buildActivity(Activity.class).setup().get();
        // Builds the same command JSON a page sends, with the post id as a string.
        new OpenTopicHandler(page).handle("{\"command\":\"openTopic\",\"params\":{\"postId\":\"" + postId + "\"}}");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(TopicDetailActivity.class);
    }

    static WebViewJSBridge page(Activity a) {
        // Works only while the screen registers the bridge under this name on R.id.myBaseWebview.
        return (WebViewJSBridge) shadowOf((WebView) a.findViewById(R.id.myBaseWebview)).getJavascriptInterface("xfxForAndroid");
    }

    static String lastJs(Activity a) {
        // The shadow WebView records loadUrl calls, so a javascript: reply to the page shows up
        // here.
        return shadowOf((WebView) a.findViewById(R.id.myBaseWebview)).getLastLoadedUrl();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per loop
    }

    /** Opens the share sheet from the detail screen's share icon and taps one of its entries. */
    static void share(TopicDetailActivity a, int entry) {
        // Each click is idled; the sheet is read from the popup the app showed most recently.
        click(a.findViewById(R.id.icon_share));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    @Test
    public void j11ById_praiseFloorReplyAndBack() {
        login("1001");
        TopicDetailActivity a = buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("postid", "301")).setup().get();
        // The post loads asynchronously; this text shows its reply count, which is 2 for post 301.
        await(() -> "已有2人回复".equals(text(a, R.id.tv_text)));
        // tv_input_remainder holds the favour count here, 2 at the start.
        assertEquals("2", text(a, R.id.tv_input_remainder));

        click(a.findViewById(R.id.ll_praise)); // 1001 favoured 301: cancels
        // The count drops to 1 both in the view and on the server; the second tap brings both back
        // to 2.
        await(() -> "1".equals(text(a, R.id.tv_input_remainder)));
        assertEquals(1, server.post(301).get("favourCount").getAsInt());
        click(a.findViewById(R.id.ll_praise));
        await(() -> "2".equals(text(a, R.id.tv_input_remainder)));
        assertEquals(2, server.post(301).get("favourCount").getAsInt());

        // the page asks for a reply to a floor
        page(a).sendCommand("{\"command\":\"makeComment\",\"params\":{\"postId\":\"301\",\"repliedId\":\"7\",\"nickName\":\"阿飞\"}}");
        // The makeComment command switched input to the floor reply field, hinted with the
        // nickname.
        EditText floor = a.findViewById(R.id.et_replyfloor);
        assertEquals("回复@ 阿飞", floor.getHint().toString());
        floor.setText("同意");
        // Records where the new reply will be appended, so its fields can be read by index.
        int before = server.replies(301).size();
        click(a.findViewById(R.id.tv_replysend));
        await(() -> "已有3人回复".equals(text(a, R.id.tv_text)));
        assertEquals(before + 1, server.replies(301).size());
        // parentId comes from repliedId 7 in the command.
        assertEquals("7", server.replies(301).get(before).get("parentId").getAsString());
        assertEquals("同意", server.replies(301).get(before).get("content").getAsString());
        // The page gets its answer through the bridge, with response 1.
        assertEquals("javascript:window.xfxBridge.respond({command:\"makeComment\", response: 1})", lastJs(a));
        assertEquals(View.GONE, a.findViewById(R.id.ll_replyfloor).getVisibility());

        // Back sets the result and finishes; the result carries the post under "changeCollect"
        // with the latest counts, 3 replies and favoured 1.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JianghuPostListInfo back = (JianghuPostListInfo) shadowOf(a).getResultIntent().getSerializableExtra("changeCollect");
        assertEquals(3, back.getReplyCount());
        assertEquals(1, back.getFavouredByUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void j11ByPost_pageDeletesThePost() {
        login("1001");
        TopicDetailActivity a = openFromPage(411);
        Deleted list = new Deleted();
        EventBus.getDefault().register(list);
        // Registered only around the command, so the list holds just this command's event;
        // asserting after unregister shows it was delivered during sendCommand.
        page(a).sendCommand("{\"command\":\"deletePost\",\"params\":{\"postId\":\"411\"}}");
        EventBus.getDefault().unregister(list);
        assertEquals(java.util.Collections.singletonList(411), list.ids);
        assertTrue(a.isFinishing());
    }

    @Test
    public void j12ShareSheet() {
        login("1001");
        TopicDetailActivity a = openFromPage(403);
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Replaces the screen's wxApi field with a proxy that records every sendReq; methods
        // returning boolean get true and others get null, so the app's checks on the API pass.
        ReflectionHelpers.setField(a, "wxApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (p, m, args) -> {
                    if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // The expected share link: the server base URL plus the topic page for post 403.
        String url = server.baseUrl() + "new_jianghu/viewTopicDetail_new.html?postId=403";

        share(a, R.id.ll_weixin_friend);
        share(a, R.id.ll_weixin_friends);
        // Each of the two share entries raised the server's shareCount by one.
        await(() -> server.post(403).get("shareCount").getAsInt() == 2);
        assertEquals(2, sent.size());
        // ll_weixin_friend sends to WXSceneSession and ll_weixin_friends to WXSceneTimeline, in
        // that order.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals(url, ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);

        share(a, R.id.ll_copy_link);
        // Copy link puts the same URL on the clipboard as its first item.
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());

        share(a, R.id.ll_collect);
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.account("1001").getAsJsonObject("collected").has("403"));
        click(a.findViewById(R.id.icon_share));
        // With 403 now collected, the reopened sheet's collect label has switched to the uncollect
        // text.
        TextView label = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_collect);
        assertEquals("取消收藏", label.getText().toString());
        // The label's parent, the tappable entry, is clicked, which uncollects the post.
        click((View) label.getParent());
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.account("1001").getAsJsonObject("collected").has("403"));

        share(a, R.id.ll_open);
        // The open entry starts a chooser wrapping an intent whose data is the share URL.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        share(a, R.id.ll_inform);
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reporting raises reportCount to 1.
        assertEquals(1, server.post(403).get("reportCount").getAsInt());
    }

    /** Every login-gated action, logged out and with the login expired; nothing reaches the stand-in. */
    @Test
    public void loginGatesAndPostsThatCannotBeShownOrShared() {
        login("1001");
        TopicDetailActivity a = openFromPage(402);
        // Three actions on the screen and four sheet entries, each of which must lead to the login
        // screen.
        int[] gated = {R.id.ll_praise, R.id.rl_reply, R.id.tv_replysend};
        int[] sheet = {R.id.ll_weixin_friend, R.id.ll_weixin_friends, R.id.ll_collect, R.id.ll_inform};
        for (int state = 0; state < 2; state++) {
            // State 0 is logged out through an empty token; state 1 logs in again and then saves a
            // timestamp 1 ms in the past, the expired case.
            if (state == 0) Spf.put(SpfKey.token, "");
            else login("1001");
            if (state == 1) Spf.put(SpfKey.timestamp, System.currentTimeMillis() - 1);
            for (int id : gated) {
                click(a.findViewById(id));
                // getNextStartedActivity consumes each intent, so each assertion checks the screen
                // opened by this click.
                assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
            for (int id : sheet) {
                share(a, id);
                assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Runs anything still queued before reading the server's counts, which must all still be
        // 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.post(402).get("favourCount").getAsInt());
        assertEquals(0, server.post(402).get("shareCount").getAsInt() + server.post(402).get("reportCount").getAsInt());

        // a post that may not be shared: no share sent, no count
        login("1001");
        TopicDetailActivity closed = openFromPage(202);
        // Post 202 refuses sharing with a toast; its shareCount is checked at the end.
        share(closed, R.id.ll_weixin_friend);
        assertEquals("该帖子不可分享哦~", ShadowToast.getTextOfLatestToast());
        // an id the stand-in does not know: its message, and no input bar
        TopicDetailActivity unknown = buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("postid", "999")).setup().get();
        // The id 999 matches no post on the server, so the screen shows its not-found toast.
        await(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The input bar is hidden once the post turns out not to exist.
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_input).getVisibility());
        // a login completed meanwhile: no post to refresh, and nothing thrown
        Thrown thrown = new Thrown();
        EventBus.getDefault().register(thrown);
        // Thrown is registered only for this post, so it catches a failure in any handler,
        // including the unknown screen's.
        EventBus.getDefault().post(new OffsetBean(6));
        EventBus.getDefault().unregister(thrown);
        // Had the unknown screen's handler thrown, EventBus would have named that screen as
        // causingSubscriber.
        assertFalse(thrown.by.contains(unknown));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, post 202's shareCount is still 0.
        assertEquals(0, server.post(202).get("shareCount").getAsInt());
    }
}
