package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理WebView中JS命令
 */

public class WebViewJSBridge {
    private WebView mWebView;
    private Activity mActivity;

    public WebViewJSBridge(Activity activity, WebView webView) {
        mWebView = webView;
        mActivity = activity;
    }

    @JavascriptInterface
    public void sendCommand(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.has("command")) {
                String command = jobj.getString("command");
                if (map == null || map.get(command) == null) {
                    mWebView.loadUrl("javascript:window.xfxNewBridge.respond({command:" + JSONObject.quote(command) + ", noImpl: true})");
                }
            } else {
                L.i("sendCommand json中command错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.i("sendCommand json格式不对" + e.getMessage());
        }
    }

    private HashMap<String, Function> map;

}
