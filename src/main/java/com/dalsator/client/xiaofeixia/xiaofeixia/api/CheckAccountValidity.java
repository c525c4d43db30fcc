/*
 * Posts the token to agent/checkAccountValidity when constructed, and the reply is delivered to
 * the callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class CheckAccountValidity extends PostRequest {

    public CheckAccountValidity(String token, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        // This path sits under agent/, unlike the new_jianghu requests.
        return "agent/checkAccountValidity";
    }
}
