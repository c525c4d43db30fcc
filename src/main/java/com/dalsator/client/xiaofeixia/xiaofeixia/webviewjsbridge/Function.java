/*
 * Contract for one bridge command, run with the host activity, its WebView and the raw command
 * JSON.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge;

import android.webkit.WebView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;

/**
 * WebView中js命令响应的方法
 */

public interface Function {
    void run(BaseActivity activity, WebView webView, String json);
}
