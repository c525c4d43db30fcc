/*
 * Handles an open-webview command. It copies the optional url and usesWebNavbar values from
 * "params" into a BankEntity and asks the host BaseActivity to open OtherActivity with it under
 * the "help" tag. A command without "params" opens nothing, and a JSON error is printed and also
 * opens nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html 中，打开新页面
 */

public class OpenWebviewHandler extends BaseCommandHandler {

    private BaseActivity activity;
    private String pageTag;

    public OpenWebviewHandler(BaseActivity activity, String pageTag) {
        super(activity);
        this.activity  = activity;
        this.pageTag = pageTag;
    }

    @Override
    public void handle(String json) {
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {
                L.d("openNewWebview----");
                JSONObject paramsJson = jsObj.getJSONObject("params");
                // Fields missing from params keep BankEntity's defaults.
                BankEntity bank = new BankEntity();
                if (paramsJson.has("url")) {
                    String url = paramsJson.getString("url");
                    bank.setUrl(url);
                }
                if (paramsJson.has("usesWebNavbar")) {
                    // getBoolean accepts a JSON boolean or the strings "true" and "false"; any
                    // other value throws, and the page is not opened.
                    boolean usesWebNavbar =paramsJson.getBoolean("usesWebNavbar");
                    bank.setUsesWebNavBar(usesWebNavbar);
                }
                openWebPage(bank);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openWebPage(BankEntity bankEntity) {
            activity.openPage(OtherActivity.class, bankEntity, "help");
    }
}
