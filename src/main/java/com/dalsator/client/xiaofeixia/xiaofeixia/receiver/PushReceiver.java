/*
 * Handles push broadcasts by switching on the integer "action" extra. A payload broadcast is
 * decoded as JSON, its "type" picks the screen to open, and a system notification is posted when
 * title and body are present; type "3" also rebroadcasts customerServiceAction and records a
 * preference flag. A client-id broadcast saves the id and, for a logged-in user with an id new to
 * this instance, uploads device info. Fields keep their values between calls on the same instance.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.UpdateAgentDevice;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.NewBaseResultCode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PushInfoEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * title and body decide whether a notification is posted; they and launchIntent are not reset
     * between broadcasts.
     */
    private String title, body, clientId;
    private Intent launchIntent;
    private String messageType;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only two action codes are handled; any other value falls to the default case and is
        // ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    L.i("推送消息--" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // messageType is overwritten only when the JSON has a type key, so a
                        // payload without one reuses the type from an earlier payload on this
                        // instance.
                        if (object.has("type")) {
                            messageType = object.getString("type");
                        }
                        if (messageType != null) {
                            // The same JSON is parsed again with Gson into the entity that
                            // supplies title, body and params.
                            PushInfoEntity pushInfoEntity = new Gson().fromJson(data, PushInfoEntity.class);
                            // A type other than 1, 2 or 3 still sets title and body but leaves
                            // launchIntent unchanged.
                            if (messageType.equals("1")) {
                                launchIntent = new Intent(context, OtherActivity.class);
                                launchIntent.putExtra("help", new BankEntity(pushInfoEntity.getParams().getUrl(), pushInfoEntity.getTitle(), pushInfoEntity.getParams().getUsesWebNavbar(), ""));
                            } else if (messageType.equals("2")) { //文章
                                launchIntent = new Intent(context, TopicDetailActivity.class);
                                // The post id is sent as a String by concatenation, e.g. post 42
                                // becomes "42".
                                launchIntent.putExtra("postid", "" + pushInfoEntity.getParams().getPostId());
                            } else if (messageType.equals("3")) { //转人工客服
                                Intent customerServiceIntent = new Intent();
                                L.d("收到客服推送");
                                customerServiceIntent.setAction("customerServiceAction");
                                // Any receiver registered for this action, such as one relaying to
                                // a CustomerServiceListener, reacts before the notification is
                                // built.
                                context.sendBroadcast(customerServiceIntent);
                                // Stored as the string "true", not a boolean.
                                Spf.put(SpfKey.hasCustomerService, "true");
                                launchIntent = new Intent(context, OtherActivity.class);
                                // Opens the web URL LoadResources builds for the
                                // "#/jump-kefu-transfer" route, with an empty title.
                                launchIntent.putExtra("help", new BankEntity(LoadResources.getWebLoadUrl("#/jump-kefu-transfer"), "", null, ""));
                            }
                            title = pushInfoEntity.getTitle();
                            body = pushInfoEntity.getBody();
                        }
                        // Both must be non-null, so a payload missing either field posts nothing.
                        if (title != null && body != null) {
                            // The request code comes from the current time; FLAG_UPDATE_CURRENT
                            // makes a repeated code reuse the existing PendingIntent with the new
                            // extras.
                            PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis() / 1000, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            Notification.Builder builder = new Notification.Builder(context);
                            // Tapping opens launchIntent and dismisses the notification; only the
                            // default sound is requested.
                            builder.setContentIntent(pi)
                                    .setSmallIcon(R.mipmap.push)
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(true)
                                    .setDefaults(Notification.DEFAULT_SOUND)
                                    .setContentTitle(title)
                                    .setContentText(body);

                            Notification notification;
                            // Builder.build() exists from API 16 (Jelly Bean); older devices use
                            // getNotification().
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                notification = builder.getNotification();
                            } else {
                                notification = builder.build();
                            }
                            // The time-based value is recomputed as the notification id, so a
                            // later notification with a different id appears alongside this one.
                            nm.notify((int) System.currentTimeMillis() / 1000, notification);
                        }
                    } catch (JSONException e) {
                        // Malformed payload JSON is only logged and no notification is posted.
                        e.printStackTrace();
                        L.w("推送消息错误" + e.getMessage());
                    }
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                L.i("个推clientid-----" + cid);
                // Null or empty ids are ignored entirely.
                if (cid != null && !cid.equals("")) {
                    // The id is saved on every non-empty delivery, before the duplicate check.
                    Spf.put(SpfKey.clientId, cid);
                    // Skips the upload when the id equals the one this instance last handled.
                    if (clientId != null && clientId.equals(cid)) {
                        break;
                    }
                    clientId = cid;
                    L.i("设备信息clientid-----" + "版本是:" + Device.getVersionName(context));
                    // Uploading requires a non-empty stored token, i.e. a logged-in user.
                    if (Spf.getAsString(SpfKey.token, "") != null && Spf.getAsString(SpfKey.token, "").length() > 0) {
                        new UpdateAgentDevice(0, new StringCallback() {
                            @Override
                            public void onFailure(Request request, Exception e) {
                                L.i("获得clientid后上传设备信息错误 error---" + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                // 10000 is the only response code logged as success; any other
                                // code logs the returned message.
                                NewBaseResultCode baseResultEntity = new Gson().fromJson(response, NewBaseResultCode.class);
                                if (baseResultEntity.getCode() == 10000) {
                                    L.i("获得clientid后上传设备信息成功");
                                } else {
                                    L.i("获得clientid后上传设备信息错误" + baseResultEntity.getMsg());
                                }
                            }
                        });
                    } else {
                        L.i("获得clientid后不上传设备信息,因为没登录");
                    }
                }
                break;

            default:
                break;
        }
    }
}
