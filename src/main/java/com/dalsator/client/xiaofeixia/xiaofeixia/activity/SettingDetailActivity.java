/*
 * Shows one of two web pages in a WebView, chosen by the int extra "intent": 1 loads the
 * company-info page and 2 the service agreement, each with its own title. onCreate binds the views
 * first. setupListeners then configures the WebView and creates the JavaScriptUtils bridge, and
 * only after that does loadContent register the bridge and load the page, so this order must stay.
 * A tap on the left layout closes the activity. The EventBus registration in onCreate is paired
 * with the unregister in onDestroy.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

import de.greenrobot.event.EventBus;

/**
 * 设置中用到的界面
 * 1.公司介绍
 * 2.服务协议
 */

public class SettingDetailActivity extends BaseActivity {

    private WebView webView;
    private TextView titleText;
    private LinearLayout leftLayout;
    /**
     * A single instance is both handed to setJavaScriptUtils and exposed to pages, so the base
     * class and the page script share it.
     */
    private JavaScriptUtils jsUtils;
    public static String companyInfoUrl = "https://portal.example/kezhan/companyInfo";
    /**
     * Unlike the two fixed addresses beside it, this one is resolved through LoadResources when
     * the class is initialised.
     */
    public static String agreementUrl = LoadResources.getSourcesUrl("f7/feixia-agreement.html");
    public static String helpCenterUrl = "https://portal.example/kezhan/helpCenter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingdetail);
        EventBus.getDefault().register(this);
        bindViews();
        setupListeners();
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.wv_settingdetail);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
    }

    private void setupListeners() {

        // The activity itself is the listener, so taps reach onClick below.
        leftLayout.setOnClickListener(this);
        // With a plain WebViewClient set, link navigation stays inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        new CustomWebViewSettings(this).webViewSettings(webView);
        // jsUtils must exist before loadContent, which registers it with the WebView.
        jsUtils = new JavaScriptUtils(this, "");
        setJavaScriptUtils(jsUtils);
        loadContent();
    }

    /**
     * 根据传来的Intent的type来确定WebView要加载的界面
     * 并将jsUtil与WebView绑定
     */
    private void loadContent() {

        Intent intent = getIntent();
        // Pages reach jsUtils under the name "xfxForAndroid", so that name must match the script
        // side. Registered before loadUrl so the first page sees it.
        webView.addJavascriptInterface(jsUtils, "xfxForAndroid");

        // A missing extra reads as 0; for 0 or any value other than 1 or 2 no page loads and the
        // title keeps its layout text.
        if (intent.getIntExtra("intent", 0) == 1) {
            titleText.setText("公司介绍");
            webView.loadUrl(companyInfoUrl);
        }
        if (intent.getIntExtra("intent", 0) == 2) {

            titleText.setText("服务协议");
            webView.loadUrl(agreementUrl);
        }

    }

    /**
     * @param v 被点击的控件
     *          左上角返回按钮关闭界面
     */

    @Override
    public void onClick(View v) {
        // Only ll_left is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


}
