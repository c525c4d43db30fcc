package com.dalsator.client.xiaofeixia.xiaofeixia.network;

import java.util.HashMap;

/**
 * What OkHttpClientManager needs from the app: user agent, server base url (ends with "/"),
 * params sent with every POST (null when there are none) and whether to log.
 */
public abstract class NetworkConfig {

    public abstract String getUserAgent();

    public abstract String getBaseUrl();

    public abstract HashMap<String, String> getCommonParams();

    public abstract boolean isDebug();
}
