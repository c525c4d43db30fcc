/*
 * Fetches start-page information with a GET request that takes no parameters. The call is made
 * from the constructor.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.GetRequest;

public class StartPageInfoRequest extends GetRequest {

    public StartPageInfoRequest(StringCallback callback) {
        // Unlike the other requests here, it uses GetRequest.get and builds no parameter map.
        super.get(callback);
    }

    @Override
    public String getUrl() {
        return "startpage/info";
    }
}
