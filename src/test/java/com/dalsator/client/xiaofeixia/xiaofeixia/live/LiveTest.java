/*
 * Runs the live streaming screens against the test server, the Tencent IM classes and the
 * TXLivePusher and TXLivePlayer classes, whose public fields record what the app set on them. The
 * host test walks from the channel list through attributes, pushing, chat, beauty, pausing and
 * stopping to the summary. The viewer test enters from the main web page's JavaScript command and
 * chats, shares and leaves. Two shorter tests cover resuming after the background with the
 * duration timer, and the fallback order of play addresses. The live records on the server
 * (viewer, online and share counts) are the state these tests read through server.live(id).
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.StandInTest;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LiveChannelActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LivePushAttrActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.VideoLiveActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.VideoLivePushActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.VideoLivePushStopActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.HostLiveListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.HostLiveListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J20 (host: channels → attributes → push with chat, beauty, pause/continue, stop → summary), J21 (viewer), play order. */
public class LiveTest extends StandInTest {

    @Test
    public void hostPushesChatsAndStops() {
        login("1001");
        // A one-element array lets the anonymous callback hand the parsed list to the test thread,
        // which polls it.
        final List<LiveChannelMode>[] channels = new List[1];
        // Creating the request is all the test does to send it; the await below is what waits for
        // the answer.
        new HostLiveListRequest(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                channels[0] = new Gson().fromJson(response, HostLiveListEntity.class).getLiveList();
            }
        });
        await(() -> channels[0] != null);
        // The list is cast to Serializable because putExtra needs a Serializable value.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), LiveChannelActivity.class).putExtra("livelist", (Serializable) channels[0]);
        ListView lv = buildActivity(LiveChannelActivity.class, list).setup().get().findViewById(R.id.lv_livechannel);
        // The server holds exactly one channel for this host, so the list shows one row.
        assertEquals(1, lv.getAdapter().getCount());
        shadowOf(lv).performItemClick(0);

        LivePushAttrActivity attr = next(LivePushAttrActivity.class);
        assertEquals("产品说明会直播", text(attr, R.id.tv_title));
        // The expected begin time is formatted with the app's own MyDateTime.times, so the check
        // does not hang on a date format or time zone.
        assertEquals(MyDateTime.times(1700003000000L), text(attr, R.id.tv_begintime));
        assertEquals("是", text(attr, R.id.tv_comment));
        assertEquals("否", text(attr, R.id.tv_h));
        click(attr, R.id.btn_playorstop);

        VideoLivePushActivity push = next(VideoLivePushActivity.class);
        TXLivePusher pusher = ReflectionHelpers.getField(push, "livePusher");
        // The push URL is the channel's RTMP address with its push key.
        assertEquals("rtmp://127.0.0.1/live/ch9001?key=push9001", pusher.pushUrl);
        assertTrue(pusher.pushing);
        // The viewer count comes from the server, and chatting needs the host to have joined the
        // IM group first.
        await(() -> "5".equals(text(push, R.id.tv_viewers_count)) && (boolean) ReflectionHelpers.getField(push, "inChatRoom"));

        // The other member speaks first, so their line is row 0 and the host's own line, named
        // "我", is row 1.
        say("im1002", "room9001", "{\"type\":0,\"nickName\":\"飞侠二号\",\"text\":\"老师好\"}");
        click(push, R.id.img_comment);
        ((EditText) push.findViewById(R.id.edit_chat)).setText("欢迎");
        click(push, R.id.tv_send);
        RecyclerView rv = push.findViewById(R.id.rv_im);
        // Sending is asynchronous, so the test waits for both rows to be laid out.
        await(() -> rv.getChildCount() == 2);
        assertEquals("老师好", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_imcontent)).getText().toString());
        assertEquals("我", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_chatname)).getText().toString());

        click(push, R.id.img_rotate);
        // One tap on rotate switches the pusher off the front camera.
        assertFalse(pusher.frontCamera);
        click(push, R.id.img_beauty);
        ((SeekBar) popup().getContentView().findViewById(R.id.seekbar_beauty)).setProgress(6);
        ((SeekBar) popup().getContentView().findViewById(R.id.seekbar_white)).setProgress(3);
        // Seek bar progress goes straight through to the pusher's beauty and whiteness levels.
        assertEquals(6, pusher.beautyLevel);
        assertEquals(3, pusher.whitenessLevel);

        // Close only pauses the push and opens a popup that offers continue or stop.
        click(push, R.id.img_close);
        assertTrue(pusher.paused);
        popup().getContentView().findViewById(R.id.btn_continue).performClick();
        assertFalse(pusher.paused);
        // Waits until the push timer has shown a duration, so the summary has a time to report.
        await(() -> text(push, R.id.tv_pushtime).length() > 0);
        click(push, R.id.img_close);
        popup().getContentView().findViewById(R.id.btn_stoplive).performClick();
        assertFalse(pusher.pushing);

        VideoLivePushStopActivity summary = next(VideoLivePushStopActivity.class);
        // Only a few seconds pass, so the summary time must be under ten seconds; the viewer total
        // "8" is the server's figure, not the 5 watching now.
        assertTrue(text(summary, R.id.tv_time).matches("00:00:0\\d"));
        assertEquals("8", text(summary, R.id.tv_viewer));
    }

    @Test
    public void viewerWatchesChatsSharesAndSeesTheEnd() {
        login("1002");
        // the main web page asks for the live through xfxForAndroid
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        // Clears the screens MainActivity started while being set up, so the next started activity
        // can only be the one openLive starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        JavaScriptUtils js = ReflectionHelpers.getField(main, "jsUtils");
        // openLive carries the live id 9001 and the share texts and URL used later by the share
        // popup.
        js.sendCommand("{\"command\":\"openLive\",\"params\":{\"liveId\":\"9001\",\"shareInfo\":"
                + "{\"wxSessionTitle\":\"产品说明会\",\"wxSessionContent\":\"来看直播\",\"url\":\"" + server.baseUrl() + "live/9001\"}}}");
        // The live screen is not started at once, so the test polls until it has been.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<VideoLiveActivity> c = buildActivity(VideoLiveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VideoLiveActivity live = c.get();
        TXLivePlayer player = ReflectionHelpers.getField(live, "player");
        // With an RTMP address present, the player uses it with the RTMP live type.
        assertEquals("rtmp://127.0.0.1/live/ch9001", player.playUrl);
        assertEquals(TXLivePlayer.PLAY_TYPE_LIVE_RTMP, player.playType);
        // Joining raises the server's online users for 9001 to 6, from the 5 the host test saw.
        await(() -> server.live(9001).get("onlineUsers").getAsInt() == 6 && (boolean) ReflectionHelpers.getField(live, "inChatRoom"));

        RecyclerView rv = live.findViewById(R.id.rv_im);
        final List<Integer> inserted = new ArrayList<>();
        // Records each insertion position, so the test can prove the ill-formed messages below
        // insert no rows.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        click(live, R.id.img_comment);
        ((EditText) live.findViewById(R.id.edit_chat)).setText("主播好");
        click(live, R.id.tv_send);
        await(() -> rv.getChildCount() == 1);
        assertEquals("主播好", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_imcontent)).getText().toString());
        // another member's client sends data of other shapes: plain text, counts without numbers, a line without name
        say("im1001", "room9001", "你好");
        // Plain text and a type 1 message without numbers add no row, while a type 0 line without
        // nickName still shows its text.
        say("im1001", "room9001", "{\"type\":1}");
        say("im1001", "room9001", "{\"type\":0,\"text\":\"大家好\"}");
        await(() -> rv.getChildCount() == 2);
        assertEquals("大家好", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_imcontent)).getText().toString());
        // Exactly two inserts, at 0 and 1: one for the viewer's own line and one for "大家好".
        assertEquals(Arrays.asList(0, 1), inserted);

        click(live, R.id.img_sharelive);
        popup().getContentView().findViewById(R.id.ll_weixin_friend).performClick();
        // Sharing to WeChat friends should raise the server's share count for 9001 to 3.
        await(() -> server.live(9001).get("shareCount").getAsInt() == 3);

        // A type 3 message ends the live and brings up the end popup.
        say("im1001", "room9001", "{\"type\":3}");
        await(() -> popup() != null && popup().isShowing());
        assertEquals("直播已结束", ((TextView) popup().getContentView().findViewById(R.id.tv_liveend)).getText().toString());
        popup().getContentView().findViewById(R.id.btn_leavelive).performClick();
        assertTrue(live.isFinishing());
        c.pause().stop().destroy();
        // Leaving the screen takes this viewer off the server's online count again, back to 5.
        await(() -> server.live(9001).get("onlineUsers").getAsInt() == 5);
    }

    @Test
    public void hostPushResumesAfterTheBackgroundAndItsTimerEndsWithTheScreen() throws Exception {
        // Builds the channel from the server's record for 9002, wrapped under "liveChannelInfo" as
        // LiveChannelEntity expects.
        LiveChannelMode channel = new Gson().fromJson("{\"liveChannelInfo\":" + server.live(9002) + "}", LiveChannelEntity.class).getLiveChannelInfo();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoLivePushActivity.class).putExtra("livemodeforpush", channel);
        ActivityController<VideoLivePushActivity> c = buildActivity(VideoLivePushActivity.class, i).setup();
        TXLivePusher pusher = ReflectionHelpers.getField(c.get(), "livePusher");
        // Going to the background pauses the push.
        c.pause().stop();
        assertTrue(pusher.paused);
        c.restart().start().resume();
        assertFalse(pusher.paused);
        // Coming back resumes the push with a preview view still set on the pusher.
        assertTrue(pusher.previewView != null);
        c.pause().stop().destroy();
        Thread.sleep(200); // a tick already running when the timer was cancelled ends first
        // The count is read after the pause, so any tick already running has ended and the later
        // value can be compared.
        int seconds = ReflectionHelpers.getField(c.get(), "durationSeconds");
        Thread.sleep(2500);
        // The value does not move in 2.5 seconds, so destroying the screen has stopped the
        // duration timer.
        assertEquals(seconds, (int) ReflectionHelpers.getField(c.get(), "durationSeconds"));
    }

    @Test
    public void playsFlvThenHlsWhenThereIsNoRtmpAddress() {
        LiveChannelMode channel = new Gson().fromJson("{\"liveChannelInfo\":" + server.live(9002) + "}", LiveChannelEntity.class).getLiveChannelInfo();
        // An empty RTMP address counts as missing, so the FLV address is played with the FLV live
        // type.
        channel.getDownstreamAddress().setRtmpAddress("");
        assertEquals(TXLivePlayer.PLAY_TYPE_LIVE_FLV, play(channel).playType);
        // With the FLV address null as well, the player falls back to HLS.
        channel.getDownstreamAddress().setFlvAddress(null);
        TXLivePlayer player = play(channel);
        assertEquals(TXLivePlayer.PLAY_TYPE_VOD_HLS, player.playType);
        // The HLS URL is the server base plus "live/ch9002.m3u8".
        assertEquals(server.baseUrl() + "live/ch9002.m3u8", player.playUrl);
    }

    /** Opens the live screen on the channel, then closes it so that no screen of this test outlives it. */
    private static TXLivePlayer play(LiveChannelMode channel) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class).putExtra("livemodeforview", channel);
        ActivityController<VideoLiveActivity> c = buildActivity(VideoLiveActivity.class, i).setup();
        TXLivePlayer player = ReflectionHelpers.getField(c.get(), "player");
        // The player is read before destroy, so its fields still hold what the screen set.
        c.pause().stop().destroy();
        return player;
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes one tap per frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The latest popup can be null before any is shown, which is why the end-popup wait checks for
     * null first.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Another member of the room (another device) sends a custom message through the IM stand-in. */
    private static void say(String user, String room, String json) {
        TIMUser u = new TIMUser();
        u.setIdentifier(user);
        // Signs the IM client in as the other member, so the message is sent from them; the result
        // callbacks are ignored.
        TIMManager.getInstance().login(0, u, "sig-" + user, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON goes in as the custom element's UTF-8 bytes, as the screens read it.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Sends to the group conversation with the room id, which every member in the live room
        // receives.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, room).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage value) {
            }
        });
    }
}
