/*
 * Base for plain GET calls: a subclass supplies a relative path, and get() prefixes the configured
 * base url and queues the request on the shared OkHttpClientManager. It adds no body and none of
 * the common params.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.network;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.squareup.okhttp.Request;

/**
 * GET of base url + getUrl(), without params.
 */
public abstract class GetRequest {

    public abstract String getUrl();

    protected void get(StringCallback callback) {
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        // setConfig must have been called on getInstance() first, since getConfig() is
        // dereferenced here; the path is appended as is, so it should not start with "/".
        manager.enqueue(new Request.Builder().url(manager.getConfig().getBaseUrl() + getUrl()), null, callback);
    }
}
