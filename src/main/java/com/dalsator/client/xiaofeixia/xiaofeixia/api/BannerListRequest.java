/*
 * Requests the banner list for one channel. Building the object sends a POST through the
 * PostRequest base, and the result reaches the caller through the given StringCallback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class BannerListRequest extends PostRequest {

    public BannerListRequest(String channelCode, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", channelCode);
        // The post is issued from the constructor, so each new instance sends the request. A null
        // channelCode is still stored as a value, because HashMap accepts nulls.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/showBannerList";
    }
}
