/*
 * Posts pageOffset to new_jianghu/getMyAnswers from the constructor; the callback receives the
 * reply.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class GetMyAnswers extends PostRequest {

    public GetMyAnswers(String pageOffset, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The offset travels as a string, so callers convert numbers themselves.
        params.put("pageOffset", pageOffset);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/getMyAnswers";
    }
}
