/*
 * Handles a save-account command. agentId, account, token and timestamp are copied from "params"
 * into a LoginForUsersData when present, and the result goes to the host BaseActivity's
 * saveAccount. Missing keys leave the object's defaults, and saveAccount is still called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html 中，保存账号
 */

public class SaveAccountHandler extends BaseCommandHandler {

    private BaseActivity activity;

    public SaveAccountHandler(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void handle(String json) {
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                L.d("saveAccount----");
                JSONObject paramsJson = jsObj.getJSONObject("params");
                LoginForUsersData loginForUsersData = new LoginForUsersData();
                if (paramsJson.has("agentId")) {
                    // getInt also accepts a numeric string such as "7"; a non-numeric value throws
                    // JSONException, which skips saveAccount entirely.
                    int agentId =paramsJson.getInt("agentId");
                    loginForUsersData.setAgentId(agentId);
                }
                if (paramsJson.has("account")) {
                    String account =paramsJson.getString("account");
                    loginForUsersData.setAccount(account);
                }
                if (paramsJson.has("token")) {
                    String token =paramsJson.getString("token");
                    loginForUsersData.setToken(token);
                }
                if (paramsJson.has("timestamp")) {
                    // getLong coerces the same way, so a string such as "42" becomes 42.
                    long timestamp =paramsJson.getLong("timestamp");
                    loginForUsersData.setTimestamp(timestamp);
                }
                // Runs only after every present field has parsed.
                activity.saveAccount(loginForUsersData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
