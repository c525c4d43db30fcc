/*
 * Drives the splash sequence: an optional update check, then a 3 s launch timer started alongside
 * a check of the stored token, then an optional start-page ad with a 5 s skip countdown, ending in
 * navigateNext, which tells the view the account is valid or has no token. launchTimer's finished
 * flag decides whether a late account reply navigates at once or first loads the start page, and a
 * start page arriving in time cancels launchTimer so skipCountdown's finish navigates instead.
 * Results pass through the Spf isValidAccount and token keys.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.WelcomeActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.CheckAccountValidity;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.StartPageInfoRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.SysAppVersion;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.SplashContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.APKUpdate;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CheckAccountEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.StartPageEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadApkService;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.squareup.okhttp.Request;

/**
 启动页面的MVP-Presenter
 */
public class SplashPresenter implements SplashContract.SplashPresenterApi {
    private Context context;
    private SplashContract.SplashView view;
    /**
     * Set from the start-page reply and read by getStartCommand; null until that reply arrives.
     */
    private StartPageEntity startPage;
    private boolean canSkip = true;
    private PageTimer skipCountdown; //5s，显示跳过倒计时
    /**
     * Runs the 3 s launch window; its finished flag, set only in onFinish, tells checkAccount and
     * loadStartPage whether that window has ended.
     */
    private PageTimer launchTimer;

    public SplashPresenter(SplashContract.SplashView view, Context context) {
        this.view = view;
        this.context = context;
        skipCountdown = new PageTimer(5000, 1000, true);
        launchTimer = new PageTimer(3000, 1000, false);
    }

    /**检查APP更新版本*/
    @Override
    public void checkAppUpdate() {
        new SysAppVersion(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                L.i("自更新错误 erroe---" + e.getMessage());
                // A failed update check still starts the normal flow.
                startOrCancel(canSkip);
            }

            @Override
            public void onResponse(String response) {
                final APKUpdate apkUpdate = new Gson().fromJson(response, APKUpdate.class);
                final String updateUrl = apkUpdate.getUrl();
                String appVersion = apkUpdate.getAppVersion();
                // Both version strings are split on dots and compared part by part below; e.g.
                // local 1.2.3 against server 1.3.0 ties on major and 2 < 3 on minor, so the
                // download service starts, while server 1.2.3 matches no clause. The third part is
                // read only when the first two tie.
                String[] split = appVersion.split("\\.");
                //拿到本地版本信息
                final String localVersionName = Device.getVersionName(context);
                String[] s = localVersionName.split("\\.");
                //如果服务器返回版本号 <= 本地版本号 不更新
                if (!((Integer.valueOf(s[0]) < Integer.valueOf(split[0])) ||
                        ((Integer.valueOf(s[0]) == Integer.valueOf(split[0])) && (Integer.valueOf(s[1]) < Integer.valueOf(split[1]))) ||
                        (Integer.valueOf(s[0]) == Integer.valueOf(split[0])) && (Integer.valueOf(s[1]) == Integer.valueOf(split[1])) && (Integer.valueOf(s[2]) < Integer.valueOf(split[2])))) {
                    L.d("无更新");
                    startOrCancel(canSkip);
                } else {
                    ((WelcomeActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.d("我需不需要强制更新" + apkUpdate.getIsEnforceUpdate());
                            // The download runs in DownloadApkService with the URL and the whole
                            // APKUpdate; startup continues without waiting for it.
                            Intent intent = new Intent(context, DownloadApkService.class);
                            intent.putExtra("apk_download_url", updateUrl);
                            intent.putExtra("setNotes", apkUpdate);
                            context.startService(intent);
                            startOrCancel(canSkip);
                        }
                    });
                }
            }
        });
    }

    /**
     * 开始动作，判断是直接启动流程，还是有启动页广告
     * @param startPage true 表示需要加载页面
     */
    @Override
    public void startOrCancel(boolean startPage) {
        // The launch window starts before the account check so its 3 s run while the requests are
        // in flight; with false, both timers are stopped at once and no timer-driven navigation
        // follows.
        launchTimer.start(); //开始启动流程
        if(startPage) {
            checkAccount(); //校验用户的有效信息
        } else {
            launchTimer.cancel();
            skipCountdown.cancel();
        }

    }

    /**
     * 加载启动广告页面
     */
    private void loadStartPage() {
        // A failed request leaves launchTimer running, so navigation still happens when it
        // finishes.
        new StartPageInfoRequest(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                startPage = new StartPageEntity();
                startPage = new Gson().fromJson(response, StartPageEntity.class);
                view.showStartPageUrl(startPage.getUrl());
                // once the launch timer has finished, the app has moved on: no skip countdown
                if (!launchTimer.finished && startPage.getUrl() != null && startPage.getUrl().length() != 0) {
                    // A start page arriving inside the window cancels launchTimer, so the 5 s
                    // skipCountdown's onFinish does the navigation instead.
                    launchTimer.cancel(); //终止原来的流程
                    skipCountdown.start();
                    view.setSkipVisible(1);
                }
            }
        });
    }

    /**
     * 校验账号信息，结果写入isValidAccount，
     * 启动倒计时已结束则跳转，否则加载启动页面
     */
    @Override
    public void checkAccount() {
        // A missing token skips the network check: the account is marked invalid, the start page
        // loads, and navigateNext, when a timer ends, reaches onNoToken.
        final String token = Spf.getAsString(SpfKey.token, "");
        if(token == null || token.length() <= 0) { //token无效
            Spf.put(SpfKey.isValidAccount, false);
            loadStartPage(); //加载启动页面
            return;
        }
        // Reset before the request: if launchTimer finishes before the reply, navigateNext sees
        // false with a non-empty token and calls neither view method, leaving navigation to
        // onResponse.
        Spf.put(SpfKey.isValidAccount, false);
        new CheckAccountValidity(token, new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Spf.put(SpfKey.isValidAccount, false);
                L.i("账号验证失败 error---" + e);
                view.onAccountInvalid();
                view.showAccountError(e);
            }

            @Override
            public void onResponse(String response) {
                CheckAccountEntity check = new Gson().fromJson(response, CheckAccountEntity.class);
                // Only code 10000 marks the account valid; any other code, or a null parse result,
                // clears the stored agentId, account, token and timestamp, so navigateNext then
                // reaches onNoToken.
                if(check != null && check.getCode() == 10000) {
                    Spf.put(SpfKey.isValidAccount, true);
                } else {
                    Spf.put(SpfKey.agentId, "");
                    Spf.put(SpfKey.account, "");
                    Spf.put(SpfKey.token, "");
                    Spf.put(SpfKey.timestamp, 0l);
                    Spf.put(SpfKey.isValidAccount, false);
                    if(check != null) L.i("账号验证失败 error---" + check.getCode());
                }
                // A reply after the launch window has ended navigates at once; an earlier one
                // still gets the chance to show a start page.
                if(launchTimer.finished) {
                    navigateNext();
                } else {
                    loadStartPage(); //加载启动页面
                }
            }
        });
    }

    private void navigateNext() {
        // Valid accounts go to onAccountValid and an empty token to onNoToken; an invalid account
        // that still has a token triggers no view call.
        boolean isValid = Spf.getAsBoolean(SpfKey.isValidAccount, false);
        if(isValid) {
            this.view.onAccountValid();
        } else {
            String token = Spf.getAsString(SpfKey.token, "");
            if(token.length() == 0) {
                this.view.onNoToken();
            }
        }
        return;
    }


    /**
     * 跳转行为
     */
    public String getStartCommand() {
        if(this.startPage == null || this.startPage.getCommand() == null) return null;
        return this.startPage.getCommand();
    }

    /**
     * 倒计时，用于完成，启动倒计时，5s，显示跳过，1S
     */
    private String countdownText;
    class PageTimer extends CountDownTimer {

        private boolean showCountdown;

        public boolean finished = false;

        public PageTimer(long millisInFuture, long countDownInterval, boolean showCountdown) {
            super(millisInFuture, countDownInterval);
            this.showCountdown = showCountdown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(showCountdown) {
                // Integer division floors the seconds, so 4,980 ms left shows 跳过4.
                long delta = millisUntilFinished/1000;
                countdownText = "跳过" + delta;
                view.showSkipText(countdownText);
                L.d("" + delta);
            } else {
                // While the launch window runs, each tick hides the skip control.
                view.setSkipVisible(0);
            }

        }

        @Override
        public void onFinish() {
            finished = true;
            // Ending the launch window also stops any skip countdown; the skip countdown ending
            // leaves launchTimer alone.
            if(!showCountdown) skipCountdown.cancel();
            navigateNext();
        }
    }


}
