package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import java.util.HashMap;

public class UpdateAgentDevice extends PostRequest {

    /**
     * flag 1 = sent at login, 0 = sent when the push client id changed; sends the stored clientId
     * and the user agent as device info.
     */
    public UpdateAgentDevice(int flag, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(flag));
        params.put("clientId", Spf.getAsString(SpfKey.clientId, ""));
        params.put("deviceInfo", OkHttpClientManager.getInstance().getConfig().getUserAgent());
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "agent/updateAgentDevice";
    }
}
