/*
 * Searches the posts of one channel for a query string. Constructing the object sends the POST
 * through the PostRequest base with two parameters.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class PostSearchRequest extends PostRequest {

    public PostSearchRequest(String channelCode, String searchStr, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("searchStr", searchStr);
        // searchStr goes into the map exactly as given, with no trimming here. An empty or null
        // query is still sent.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/searchPostList";
    }
}
