/*
 * Receives JSON commands from page script through sendCommand, looks the "command" name up in map
 * and runs the matching Function on the UI thread with the same raw JSON. Unknown names get a
 * reply through window.xfxBridge.respond with noImpl set, so the page learns the command is
 * unsupported. Malformed JSON and a missing command key are only logged.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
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

    /**
     * Page script calls this on a thread other than the UI thread, which is why both branches go
     * through runOnUiThread.
     */
    @JavascriptInterface
    public void sendCommand(final String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            if (jobj.has("command")) {
                final String command = jobj.getString("command");
                if (map == null || map.get(command) == null) {
                    // WebView calls belong on the UI thread; pages listen on window.xfxBridge
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                // JSONObject.quote escapes the name into a valid JS string
                                // literal, so a name such as a"b arrives as "a\"b".
                                mWebView.loadUrl("javascript:window.xfxBridge.respond({command:" + JSONObject.quote(command) + ", noImpl: true})");
                            }
                        }
                    });
                } else {
                    // 命令在UI线程执行
                    final Function function = map.get(command);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole original JSON is passed on, not just params; a host
                            // activity that is not a BaseActivity is passed as null.
                            function.run(mActivity instanceof BaseActivity ? (BaseActivity) mActivity : null, mWebView, json);
                        }
                    });
                }
            } else {
                L.i("sendCommand json中command错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.i("sendCommand json格式不对" + e.getMessage());
        }
    }

    /**
     * Maps command names to handlers; a null map or a missing entry takes the noImpl reply path.
     */
    protected HashMap<String, Function> map = new HashMap<>();

}
