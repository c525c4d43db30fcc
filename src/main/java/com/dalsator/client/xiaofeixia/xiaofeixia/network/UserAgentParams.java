/*
 * Supplies NetworkConfig with this app's request settings: a User-Agent built from the app
 * version, device model and Android version, the base URL from LoadResources, and common
 * parameters read from Spf storage. isDebug always returns true.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.network;

import android.content.Context;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import java.util.HashMap;

public class UserAgentParams extends NetworkConfig{
    private Context context;

    public UserAgentParams(Context context) {
        this.context = context;
    }

    @Override
    public String getUserAgent() {
        // Produces, for example, "xiaofeixiao/<version> (Android; <model>; <android version>)".
        return "xiaofeixiao/" + Device.getVersionName(context)
                + " (Android; "
                + Device.getMODEL()
                + "; "
                + Device.getAndroidVersion()
                + ")";
    }

    @Override
    public String getBaseUrl() {

        return LoadResources.getEnvironment();
    }

    @Override
    public HashMap<String, String> getCommonParams() {
        String agentId = Spf.getAsString(SpfKey.agentId, "");
        String account = Spf.getAsString(SpfKey.account, "");
        // Returns null rather than a map when agentId or account is missing or empty, so no common
        // parameters are sent until both are stored.
        if (agentId == null || account == null || agentId.equals("") || account.equals("")){
            return null;
        }
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("agentId", agentId);
        commonParams.put("account", account);
        return commonParams;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
