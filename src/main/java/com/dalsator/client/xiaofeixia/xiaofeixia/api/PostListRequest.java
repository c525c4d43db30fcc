/*
 * Pages through the post list of a channel, with an optional category filter. Both constructors
 * build a parameter map and send it through PostRequest at once, and both go to the same path.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class PostListRequest extends PostRequest {

    /**
     * Unfiltered form: categoryId is left out of the map entirely rather than sent as null. The
     * offset travels as a String, so the caller formats the number.
     */
    public PostListRequest(String channelCode, String pageOffset, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("pageOffset", pageOffset);
        super.post(params, callback);
    }

    /**
     * Filtered form: it sends the same two parameters plus categoryId, giving three entries in the
     * map.
     */
    public PostListRequest(String channelCode, String pageOffset, String categoryId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("pageOffset", pageOffset);
        params.put("categoryId", categoryId);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/getPostList";
    }
}
