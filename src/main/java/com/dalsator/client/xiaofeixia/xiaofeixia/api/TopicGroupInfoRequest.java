/*
 * Fetches information for one topic group by groupId. Constructing the object posts through the
 * PostRequest base and returns the reply via the callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class TopicGroupInfoRequest extends PostRequest {

    public TopicGroupInfoRequest(String groupId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // The request is sent as soon as the object is built, with groupId as its only parameter.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/getTopicGroupInfo";
    }
}
