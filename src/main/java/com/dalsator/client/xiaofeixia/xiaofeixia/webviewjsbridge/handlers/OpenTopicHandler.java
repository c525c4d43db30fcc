/*
 * Handles an open-topic command whose "params" choose among three actions. When postId, repliedId
 * and nickName are all present, it posts a TripleStringBean on the default EventBus. When only
 * postId is present, with neither repliedId nor nickName, it fetches the post and opens the topic
 * detail screen. A replyId is handled on its own and posted as a sticky DualIntBean. JSON errors
 * are printed and end handling.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetPostInfoById;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.DualIntBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.TripleStringBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * html 中，打开帖子页面
 */

public class OpenTopicHandler extends BaseCommandHandler {

    /**
     * Context used both for the toast and for starting TopicDetailActivity from the request
     * callback.
     */
    private Context activityContext;
    public OpenTopicHandler(Context context) {
        super(context);
        this.activityContext = context;
    }

    @Override
    public void handle(String json) {
        com.nostra13.universalimageloader.utils.L.d(json + "fffffffooooooo-----", new Object[0]);
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                JSONObject paramsJson = jsObj.getJSONObject("params");
                ArrayList<Integer> integerList = new ArrayList<>();
                if (paramsJson.has("route")) {
                    JSONArray route = paramsJson.getJSONArray("route");
                    // Each element must be readable as an int; otherwise getInt throws
                    // JSONException and the rest of the command is skipped.
                    for (int index = 0; index < route.length(); index++ ) {
                        integerList.add(route.getInt(index));
                    }
                }

                String postId = null;
                if (paramsJson.has("postId")) {
                    postId = paramsJson.getString("postId");
                }

                String nickName = null;
                if (paramsJson.has("nickName")) {
                    nickName =paramsJson.getString("nickName");
                }

                String repliedId = null;
                if (paramsJson.has("repliedId")) {
                    repliedId = paramsJson.getString("repliedId");
                }

                String replyId = null;
                if (paramsJson.has("replyId")) {
                    replyId = paramsJson.getString("replyId");
                }

                // Mixed cases, such as nickName without repliedId, match neither this branch nor
                // the next, so no bean is posted and no page opens.
                if (postId != null && repliedId != null && nickName != null) {
                    TripleStringBean bean = new TripleStringBean(postId, repliedId, nickName);
                    de.greenrobot.event.EventBus.getDefault().post(bean);
                }

                if (repliedId == null && nickName == null && postId != null) {
                    openTopicDetail(postId, activityContext);
                }

                // Example: {"params":{"postId":"12","replyId":"5"}} opens post 12 and posts
                // DualIntBean(5) as sticky, so a subscriber registered later still receives it.
                // replyId must parse as a decimal int, and a NumberFormatException is not caught
                // by the JSONException handler.
                if (replyId != null ) {
                    de.greenrobot.event.EventBus.getDefault().postSticky(new DualIntBean(Integer.valueOf(replyId)));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The anonymous callback captures postId and context, so both must stay effectively final.
     */
    private void openTopicDetail(String postId, Context context) {
        new GetPostInfoById(postId, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                PostInfoByIdEntity getPostInfoByIdEntity = gson.fromJson(response, PostInfoByIdEntity.class);
                // If the response carries post info, the detail screen gets it directly as
                // "postdetail"; otherwise only the id is passed as "postid".
                if (getPostInfoByIdEntity.getPostInfo() != null) {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("postdetail", getPostInfoByIdEntity.getPostInfo());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("postid", postId);
                    context.startActivity(intent);
                }
            }
        });
    }
}
