/*
 * Handles a live-share command. It reads an optional liveId and share texts from "params",
 * requests that channel's info, and on a successful reply opens the live video screen with the
 * channel info and share data. A network failure and a non-success error code each show a short
 * toast instead. A JSON error while parsing is printed and nothing is requested; a command without
 * "params" does nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.VideoLiveActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.LiveChannelInfoRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveShareInfoEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.LevelBean;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShareHandler extends BaseCommandHandler {

    /**
     * Same Context as the inherited field, used for toasts and for starting the activity from the
     * request callbacks.
     */
    private Context liveContext;

    public LiveShareHandler(Context context) {
        super(context);
        this.liveContext = context;
    }

    @Override
    public void handle(String json) {
        com.nostra13.universalimageloader.utils.L.d(json + "fffffffooooooo-----", new Object[0]);
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                JSONObject paramsJson = jsObj.getJSONObject("params");
                // Stays null when params has no liveId, and the request is still made with null.
                String liveId = null;
                // Each share field is copied only when its key is present, so absent keys keep the
                // entity's defaults.
                LiveShareInfoEntity shareInfo = new LiveShareInfoEntity();
                if (paramsJson.has("liveId")) {
                    liveId = paramsJson.getString("liveId");
                }
                if (paramsJson.has("shareInfo")) {
                    JSONObject shareInfoJson = paramsJson.getJSONObject("shareInfo");

                    if (shareInfoJson.has("wxSessionTitle")) {
                        String wxSessionTitle = shareInfoJson.getString("wxSessionTitle");
                        shareInfo.setWxSessionTitle(wxSessionTitle);
                    }
                    if (shareInfoJson.has("wxSessionContent")) {
                        String wxSessionContent = shareInfoJson.getString("wxSessionContent");
                        shareInfo.setWxSessionContent(wxSessionContent);
                    }
                    if (shareInfoJson.has("wxTimelineTitle")) {
                        String wxTimelineTitle = shareInfoJson.getString("wxTimelineTitle");
                        shareInfo.setWxTimelineTitle(wxTimelineTitle);
                    }
                    if (shareInfoJson.has("url")) {
                        String url = shareInfoJson.getString("url");
                        shareInfo.setUrl(url);
                    }
                    if (shareInfoJson.has("thumbUrl")) {
                        String thumbUrl = shareInfoJson.getString("thumbUrl");
                        shareInfo.setThumbUrl(thumbUrl);
                    }
                }
                // Reached whenever params exists, even when shareInfo was absent and the entity is
                // still empty.
                shareLive(liveId, shareInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void shareLive(String liveId, LiveShareInfoEntity shareInfo) {
        requestLiveChannel(liveId, shareInfo);
    }

    /**
     * shareInfo is final so the anonymous callback can capture it and put it into the launch
     * intent.
     */
    private void requestLiveChannel(String liveId, final LiveShareInfoEntity shareInfo) {
        new LiveChannelInfoRequest(liveId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(liveContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                LiveChannelEntity liveChannelEntity = gson.fromJson(response, LiveChannelEntity.class);
                com.nostra13.universalimageloader.utils.L.d(liveChannelEntity.getErrorCode() + "errorcode", new Object[0]);
                // 10000 is the only error code handled as success; any other code shows the
                // weak-network toast and opens nothing.
                if (liveChannelEntity.getErrorCode() == 10000) {
                    Intent intent = new Intent(liveContext, VideoLiveActivity.class);
                    intent.putExtra("livemodeforview", liveChannelEntity.getLiveChannelInfo());
                    // putExtra with an object only compiles for Serializable or Parcelable types,
                    // so both extras are marshalled into the Intent.
                    intent.putExtra("shareInfo", shareInfo);
                    liveContext.startActivity(intent);
                    // LevelBean is posted only on the success path, after startActivity has been
                    // called.
                    de.greenrobot.event.EventBus.getDefault().post(new LevelBean());
                } else {
                    Toast.makeText(liveContext, "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
