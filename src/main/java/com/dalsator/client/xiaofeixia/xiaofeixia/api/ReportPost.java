/*
 * Posts postId to new_jianghu/reportPost as soon as it is built, and the reply goes to the
 * callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class ReportPost extends PostRequest {

    public ReportPost(String postId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The id goes into the map as given; no check happens here.
        params.put("postId", postId);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/reportPost";
    }
}
