/*
 * Fetches the category list for one channel. Constructing the object sends the POST through the
 * PostRequest base, and the reply is passed to the supplied StringCallback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class ChannelCategoryListRequest extends PostRequest {

    public ChannelCategoryListRequest(String channelCode, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", channelCode);
        // The request goes out from the constructor, so callers get no object to configure before
        // sending. Each instance sends once, with channelCode as its only parameter.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/getChannelCategoryList";
    }
}
