/*
 * Declares the splash screen's presenter, implemented by SplashPresenter to check updates and the
 * stored account, and its view, which is told the account outcome, the start-page URL and the skip
 * countdown.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

public interface SplashContract {
    interface SplashPresenterApi {
        void checkAppUpdate();
        void startOrCancel(boolean startPage);

        void checkAccount();
    }

    interface SplashView {
        void showWelcome(); //进入欢迎界面
        void onAccountValid(); //账号有效
        void onNoToken();
        void onAccountInvalid();

        void showAccountError(Exception exception);

        void setSkipVisible(int visible);

        void showStartTitle(String command);

        void showSkipText(String title);

        void showStartPageUrl(String url); //加载启动界面的Url
    }
}
