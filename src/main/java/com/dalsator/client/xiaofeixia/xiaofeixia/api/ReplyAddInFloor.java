/*
 * Posts comments, replyId and postId to new_jianghu/replyAddInFloor from the constructor; the
 * callback receives the reply.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class ReplyAddInFloor extends PostRequest {

    public ReplyAddInFloor(String comments, String replyId, String postId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("comments", comments);
        // Both ids are sent, the reply's and the post's, each under its own key.
        params.put("replyId", replyId);
        params.put("postId", postId);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/replyAddInFloor";
    }
}
