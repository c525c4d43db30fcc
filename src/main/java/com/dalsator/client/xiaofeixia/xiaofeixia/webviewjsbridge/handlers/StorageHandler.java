/*
 * Handles in-memory storage commands for a page, with the mode fixed at construction. In "set"
 * mode it stores params.value under params.key in the MyJsonObjectUtils singleton. In "get" mode
 * it reads that key and replies through window.xfxBridge.respond with command getInMemoryValue.
 * Any other mode, or a command without "params", does nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.handlers;

import android.content.Context;
import android.webkit.WebView;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyJsonObjectUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView中存储模块
 */

public class StorageHandler extends BaseCommandHandler {
    private Context hostContext;
    private String mode; // 只能是 set 和 get，其他情况不处理
    private WebView webView;

    public StorageHandler(Context context, String mode, WebView webView) {
        super(context);
        this.hostContext = context;
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public void handle(String json)  {
        try {
            JSONObject jsObj = new JSONObject(json);
            if (jsObj.has("params")) {

                JSONObject paramsJson = jsObj.getJSONObject("params");
                String key = null;
                // get keeps the JSON type, so a value may be a string, number, boolean, JSONObject
                // or JSONArray.
                Object value = null;
                if (paramsJson.has("key")) {
                    key = paramsJson.getString("key");
                }
                if (paramsJson.has("value")) {
                    value = paramsJson.get("value");
                }
                if (mode != null && mode.equals("set")) {
                    MyJsonObjectUtils.getInstance().put(key, value);
                    L.d(String.valueOf(MyJsonObjectUtils.getInstance().get(key)));
                } else if (mode != null && mode.equals("get")) {
                    value = MyJsonObjectUtils.getInstance().get(key);
                    // If nothing is stored, value is null and org.json's put drops the key, so the
                    // reply has no "response" field.
                    final JSONObject result = new JSONObject();
                    result.put("command", "getInMemoryValue");
                    result.put("response", value);
                    // post runs the loadUrl on the WebView's UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            L.d(result.toString());
                            // result serialises to a JS object literal, for example
                            // respond({"command":"getInMemoryValue","response":3}).
                            webView.loadUrl("javascript:window.xfxBridge.respond(" + result.toString() + ")");
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
