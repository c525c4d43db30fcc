/*
 * Posts an empty map to new_jianghu/jianghuLogin when constructed, and the callback receives the
 * reply.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class JianghuLogin extends PostRequest {

    public JianghuLogin(StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // No fields are added; the endpoint alone selects the call.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/jianghuLogin";
    }
}
