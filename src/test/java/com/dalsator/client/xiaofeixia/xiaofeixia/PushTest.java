/*
 * Sends broadcasts that the app's push receiver handles, then checks their effects. A client id is
 * saved locally and sent to the server. Payload messages become notifications whose tap intents
 * open a web page, a post or customer service. push sends and idles; notified posts a payload and
 * finds the notification it produced by its title.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J22 push messages: the Getui broadcast reaches PushReceiver with a client id or a payload. */
public class PushTest extends StandInTest {
    /**
     * The Robolectric application, used to send broadcasts and to read back notifications and
     * broadcast intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(Intent extras) {
        // The action must match the receiver's intent filter; the extras carry the message kind
        // under "action".
        app.sendBroadcast(extras.setAction("com.igexin.sdk.action.getui_app_id_not_set"));
        // Idling lets the receiver and anything it posts run before the caller checks the effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts the payload and returns the intent its notification opens. */
    private Intent notified(String payload) {
        // Kind 10001 carries the payload as bytes.
        push(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification matches when the payload contains its title in single quotes, as
        // title:'新帖子' does; its PendingIntent is unwrapped to the intent it would start.
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (payload.contains("'" + n.extras.getString(Notification.EXTRA_TITLE) + "'"))
                return shadowOf(n.contentIntent).getSavedIntent();
        throw new AssertionError("no notification for " + payload);
    }

    @Test
    public void j22ClientIdGoesToTheStandInAndPayloadTypesOpenTheirPages() {
        login("1001");
        // Kind 10002 carries the new client id.
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-new"));
        assertEquals("cid-new", Spf.getAsString(SpfKey.clientId, ""));
        // The id reaches the server for the logged-in account asynchronously, hence the await.
        await(() -> "cid-new".equals(server.account("1001").get("clientId").getAsString()));

        // Type '1' opens OtherActivity with the url from params, inside a BankEntity stored under
        // "help".
        Intent page = notified("{type:'1',title:'活动上线',body:'b',params:{url:'http://h/a.html',usesWebNavbar:true}}");
        assertEquals(OtherActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h/a.html", ((BankEntity) page.getSerializableExtra("help")).getUrl());
        // Type '2' opens the post; the numeric postId 201 arrives as the string extra "postid".
        Intent post = notified("{type:'2',title:'新帖子',body:'b',params:{postId:201}}");
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("201", post.getStringExtra("postid"));

        // Type '3' opens customer service at the server base plus this path, sets the
        // hasCustomerService flag and sends a customerServiceAction broadcast.
        Intent service = notified("{type:'3',title:'客服回复',body:'b'}");
        assertEquals(server.baseUrl() + "v4/#/jump-kefu-transfer", ((BankEntity) service.getSerializableExtra("help")).getUrl());
        assertEquals("true", Spf.getAsString(SpfKey.hasCustomerService, ""));
        boolean broadcast = false;
        // Every broadcast sent so far is scanned, since push itself sent others.
        for (Intent i : shadowOf(app).getBroadcastIntents()) broadcast |= "customerServiceAction".equals(i.getAction());
        assertTrue(broadcast);
    }
}
