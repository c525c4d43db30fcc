/*
 * Requests the host live list with no parameters. The POST is sent through the PostRequest base as
 * soon as the object is constructed.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class HostLiveListRequest extends PostRequest {

    public HostLiveListRequest(StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // An empty map is still passed, so the base post call receives a params object rather than
        // null.
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/getHostLiveList";
    }
}
