/*
 * Shows the "about" screen as a web page: onCreate binds the views, prepares the WebView through
 * WebViewHelper and loads a page from LoadResources. A JavaScriptUtils bridge tagged "ABOUTACT" is
 * handed to the base class and exposed to the page's scripts as "xfxForAndroid".
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;

/**
 * 关于我们
 * @ClassName: AboutActivity.java
 *
 */
public class AboutActivity extends BaseActivity implements ActivityType {

    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.web_about)
    WebView webAbout;
    private JavaScriptUtils jsBridge;

    /**
     * Built once per instance, when the field is initialised, from the "#/about-app" route.
     */
    private String url = LoadResources.getWebLoadUrl("#/about-app");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before initWebView, which reads llParent and webAbout; without it both fields
        // are still null.
        ButterKnife.bind(this);
        initWebView();
        initData();
    }

    private void initWebView() {
        new WebViewHelper(this, llParent).setupWebView(webAbout);  // 加载webView

        jsBridge = new JavaScriptUtils(this, webAbout, "ABOUTACT");// 生成JsInterface对象,参数为标识符，用作h5和android监听
        setJavaScriptUtils(jsBridge);	// 设置JsInterface对象，用作android通知h5
        // Registered before loadUrl so the page's scripts can already find the bridge while the
        // page loads.
        webAbout.addJavascriptInterface(jsBridge, "xfxForAndroid");
        webAbout.loadUrl(url);
    }

    private void initData() {

    }
}
