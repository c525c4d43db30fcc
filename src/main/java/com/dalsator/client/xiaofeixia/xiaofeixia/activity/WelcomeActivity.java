/*
 * Splash screen. onCreate starts DownloadZipService for the offline web package and asks
 * SplashPresenter to check for an app update. The SplashView methods here are that presenter's
 * callbacks for the skip button, the start-page url and the account result. Every exit goes
 * through leaveTo, which runs at most once and opens MainActivity for a valid account or
 * LoginActivity otherwise. The countdown is cancelled on skip and again in onDestroy.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.SplashContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.SplashPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadZipService;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

/**
 * 启动页：检查更新、校验账号、启动广告页（跳过倒计时），然后进入主界面或登录
 */
public class WelcomeActivity extends BaseActivity implements SplashContract.SplashView {

    private WebView startPageView;
    private TextView skipText;
    private SplashPresenter splashPresenter;
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        startPageView = (WebView) findViewById(R.id.wv_startpage);
        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this);
        // 更新本地离线网页包
        startService(new Intent(this, DownloadZipService.class));
        splashPresenter = new SplashPresenter(this, this);
        splashPresenter.checkAppUpdate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Stops the countdown before leaving, so no further timer callbacks arrive.
                splashPresenter.startOrCancel(false);
                // Decided from the stored flag, not from a fresh check; an unset flag counts as
                // invalid and leads to login.
                if (Spf.getAsBoolean(SpfKey.isValidAccount, false)) {
                    onAccountValid();
                } else {
                    onNoToken();
                }
                break;
        }
    }

    @Override
    public void showWelcome() {
    }

    @Override
    public void onAccountValid() {
        leaveTo(MainActivity.class);
    }

    @Override
    public void onNoToken() {
        leaveTo(LoginActivity.class);
    }

    /**
     * 账号校验请求失败：进入登录
     */
    @Override
    public void onAccountInvalid() {
        leaveTo(LoginActivity.class);
    }

    @Override
    public void showAccountError(Exception exception) {
        showToast(getString(R.string.net_error));
    }

    /**
     * 1 显示广告的跳过按钮，0 隐藏
     */
    @Override
    public void setSkipVisible(int visible) {
        // Only 1 shows the button; any other value, not just 0, removes it from the layout with
        // GONE.
        skipText.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStartTitle(String command) {
    }

    @Override
    public void showSkipText(String title) {
        skipText.setText(title);
    }

    @Override
    public void showStartPageUrl(String url) {
        // A null or empty url leaves the WebView untouched, so it only becomes visible when there
        // is something to load.
        if (url != null && url.length() != 0) {
            startPageView.setVisibility(View.VISIBLE);
            startPageView.loadUrl(url);
        }
    }

    private void leaveTo(Class<?> cls) {
        // 计时结束与跳过都会调用，只跳转一次
        if (leaving) {
            return;
        }
        leaving = true;
        startActivity(new Intent(this, cls));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here as well, because leaving by back or by the system also ends the activity
        // without going through the skip path.
        splashPresenter.startOrCancel(false);
    }
}
