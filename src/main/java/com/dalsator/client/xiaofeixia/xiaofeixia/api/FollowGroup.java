/*
 * Posts groupId and followType to new_jianghu/followGroup from the constructor; the callback gets
 * the reply.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class FollowGroup extends PostRequest {

    public FollowGroup(String groupId, String followType, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // followType is forwarded as the caller gives it.
        params.put("followType", followType);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/followGroup";
    }
}
