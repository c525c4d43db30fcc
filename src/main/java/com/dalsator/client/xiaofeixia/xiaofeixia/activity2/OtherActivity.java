/*
 * Generic web page screen. onCreate reads a BankEntity from the help extra and shows its title in
 * the native bar, or hides that bar when the page brings its own. It then sets up the WebView,
 * exposes a JavaScriptUtils bridge to the page as xfxForAndroid and loads the entity's url. The
 * same bridge is handed to BaseActivity so upload and contact results reach this page. The back
 * key walks the web history before the screen closes.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;

/**
 * 通用网页页面：extra "help" 为 BankEntity（url、标题、是否使用网页自带导航栏）
 */
public class OtherActivity extends BaseActivity implements ActivityType {

    private RelativeLayout titleBar;
    private LinearLayout leftLayout;
    private TextView titleName;
    private LinearLayout parentLayout;
    private WebView webView;
    /**
     * Shadows the base class field; setJavaScriptUtils below fills that field with the same
     * object.
     */
    private JavaScriptUtils jsUtils;
    private BankEntity bankEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
        webView = (WebView) findViewById(R.id.wv_other);
        // The extra is required: without it bankEntity is null and the next step throws.
        bankEntity = (BankEntity) getIntent().getSerializableExtra("help");

        // 网页自带导航栏时隐藏原生标题栏
        if (Boolean.TRUE.equals(bankEntity.getUsesWebNavBar())) {
            titleBar.setVisibility(View.GONE);
        } else {
            // Also taken when the flag is null, because Boolean.TRUE.equals treats null as false.
            titleName.setText(bankEntity.getTitle());
        }
        leftLayout.setOnClickListener(this);

        // Settings, bridge and then loadUrl, in this order, so the page's first scripts already
        // find xfxForAndroid.
        new WebViewHelper(this, parentLayout).setupWebView(webView);
        jsUtils = new JavaScriptUtils(this, webView, OTHACT);
        setJavaScriptUtils(jsUtils);
        webView.addJavascriptInterface(jsUtils, "xfxForAndroid");
        webView.loadUrl(bankEntity.getUrl());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // The native back arrow closes the screen directly, without walking the web
                // history.
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
