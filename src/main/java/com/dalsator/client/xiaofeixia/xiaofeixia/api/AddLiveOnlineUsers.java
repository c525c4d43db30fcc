/*
 * Request that posts a single field, liveId, to new_jianghu/addLiveOnlineUsers; building the
 * object sends it, and the reply goes to the callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class AddLiveOnlineUsers extends PostRequest {

    public AddLiveOnlineUsers(String liveId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/addLiveOnlineUsers";
    }
}
