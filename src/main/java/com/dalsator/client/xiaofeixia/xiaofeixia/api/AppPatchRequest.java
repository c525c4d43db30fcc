/*
 * Posts versionName to sys/appPatch from the constructor, and the reply is delivered to the
 * callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class AppPatchRequest extends PostRequest {

    public AppPatchRequest(String versionName, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The version name is sent exactly as the caller passes it.
        params.put("versionName", versionName);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "sys/appPatch";
    }
}
