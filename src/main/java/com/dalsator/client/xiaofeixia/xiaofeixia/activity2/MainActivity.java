/*
 * Hosts the main web page in a WebView and links it to native code. onCreate binds the views,
 * registers with EventBus, logs the live-push SDK version and lets a DeepLinkPresenter handle the
 * launching intent. It then sets up the WebView, exposes a JavaScriptUtils object to the page and
 * loads the start URL. Later resumes tell the page it is visible again, and two back presses
 * within two seconds end the process.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.DeepLinkPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.DeepLinkContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.WebViewHelper;
import com.tencent.rtmp.TXLivePusher;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements DeepLinkContract.DeepLinkView, ActivityType {
    @Bind(R.id.wv_main)
    WebView wvMain;
    private static String TAG = "MainActivity";
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    protected WebViewHelper webViewHelper;
    private String webUrl = LoadResources.getWebLoadUrl("#/feixia");
    private JavaScriptUtils jsUtils;

    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_webview);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        int[] sdkVersion = TXLivePusher.getSDKVersion();
        // Logs only when the SDK returns at least three numbers, so a null or short array cannot
        // cause an index error.
        if (sdkVersion != null && sdkVersion.length >= 3) {
            L.d("rtmpsdkrtmp sdk version is:" + sdkVersion[0] + "." + sdkVersion[1] + "." + sdkVersion[2]);
        }
        deepLinkPresenter = new DeepLinkPresenter(this, hostContext);
        deepLinkPresenter.handleIntent();
        initWebView();
    }

    private void initWebView() {
        webViewHelper = new WebViewHelper(this, llParent);
        webViewHelper.setupWebView(wvMain);
        jsUtils = new JavaScriptUtils(this, wvMain, MAINACT);
        setJavaScriptUtils(jsUtils);
        // The page reaches the object as window.xfxForAndroid; it is added before loadUrl because
        // a WebView exposes a new interface only to pages loaded after the call.
        wvMain.addJavascriptInterface(jsUtils, "xfxForAndroid");
        wvMain.loadUrl(webUrl);
        // the first onResume after loading the page does not notify the web page
        skipNextResume = true;
    }

    private boolean skipNextResume;

    @OnClick({R.id.wv_main, R.id.ll_parent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onLifecycleStep() {
        super.onLifecycleStep();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackTime starts at 0, so the first press always shows the toast. Example:
            // presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so the second
            // press exits; a press at 12500 would differ by 2500 and show the prompt again.
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes back in both branches, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the flag set in initWebView swallows only that
        // first resume; each later resume reaches the page.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (wvMain != null) {
            L.d("mainactivity is = onresumeVisible");
            // The javascript: URL runs the snippet in the current page, calling
            // window.xfxBridge.sendEvent with the event name webviewReappear.
            wvMain.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.d(TAG + "--------onDestroy");
        // Pairs with the register call in onCreate so that EventBus no longer holds this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (isNetworkConnected()) {
            showToast("您的网络已经恢复,请重启程序以便功能正常使用~");
        } else {
            showToast("您的网络异常,请检查设备网络是否连接正常~");
        }
    }

    private DeepLinkPresenter deepLinkPresenter;

}
