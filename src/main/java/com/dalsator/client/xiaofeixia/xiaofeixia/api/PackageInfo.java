package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.GetRequest;

/**
 * Latest offline web package version and the versions a patch zip exists from.
 */
public class PackageInfo extends GetRequest {

    public PackageInfo(StringCallback callback) {
        super.get(callback);
    }

    @Override
    public String getUrl() {
        return "f7/packages/version";
    }
}
