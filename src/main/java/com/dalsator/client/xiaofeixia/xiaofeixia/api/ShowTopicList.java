/*
 * Posts groupId and page to new_jianghu/showTopicList from the constructor; the callback gets the
 * reply.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class ShowTopicList extends PostRequest {

    public ShowTopicList(String groupId, String page, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // The page number travels as a string chosen by the caller.
        params.put("page", page);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/showTopicList";
    }
}
