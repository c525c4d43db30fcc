/*
 * Configures a WebView for the app's pages and attaches a client that watches each page load.
 * webViewSettings sets the JavaScript, DOM storage, geolocation, cache, zoom and scroll bar
 * options, then installs a myClient built on the same Context. myClient does four things. It flips
 * static loading flags in XfxMenuBar for the three fragment WebViews, and XfxMenuBar reads them
 * before calling appHook. It shows a progress dialog from page start to page finish. It sends tel:
 * URLs to the dialer and other URLs to WebViewHelper. It opens NetWorkActivity when a load fails
 * without a network.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.app.Activity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.KeZhanFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XiaoFeiXiaFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XuanShangFragment;

/**
 * Keeps one Context, used for the geolocation database path and handed to every myClient it
 * installs; myClient casts it to Activity when a load fails offline, so it should be an Activity.
 */
public class CustomWebViewSettings {

    private WebSettings settings;

    private Context mContext;

    public CustomWebViewSettings(Context mContext) {
        this.mContext = mContext;
    }

    public void webViewSettings(WebView webView) {

        // The settings object is cached in a field, and each call replaces it with the settings of
        // the WebView passed in.
        settings = webView.getSettings();

        // Only KitKat and later load images automatically; older versions get false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        /*
        * 设置网站内容自适应屏幕大小
        * */
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //Setting the use of wide viewport
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        /*
        * 启用地理定位
        * */
        settings.setGeolocationEnabled(true);
		/*
		 * 设置定位的数据库路径
		 * */
        settings.setGeolocationDatabasePath(mContext.getFilesDir().getParent() + "/databases/");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultFontSize(16);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);

        /*
        * 设置User-Agent信息
        * */
        settings.setUserAgentString("Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X;en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334bSafari/531.21.10");

        /*
        * 不支持缩放
        * */
        settings.setSupportZoom(false);

        /*
        * 关闭内置的缩放控件
        * */
        settings.setBuiltInZoomControls(false);

        // These replace the values set above, so the WebView ends with no wide viewport and with
        // overview mode on. The earlier setSupportZoom(false) likewise overrides
        // setSupportZoom(true), and setJavaScriptCanOpenWindowsAutomatically is set twice to the
        // same true.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);

        /*
        * 去除滚动条
        * */
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Each call attaches a new myClient with its own progress dialog, so calling this twice on
        // one WebView replaces the earlier client.
        webView.setWebViewClient(new myClient(mContext));
    }

    /**
     * Static so that XfxMenuBar can call appHook without an instance; each instance holds the
     * Context used for the dialog, cookie sync, dialer and network screen.
     */
    public static class myClient extends WebViewClient {

        private Context mContext;

        /**
         * Each myClient has its own dialog, built on its own screen's context. startPdialog creates
         * it when it is null, and stopPdialog dismisses it and sets it back to null, also when the
         * page's view leaves its window because its screen is closed.
         */
        private CustomProgressDialog progressDialog = null;

        private final View.OnAttachStateChangeListener closedWithScreen = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopPdialog();
            }
        };

        public myClient(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Views are matched by identity against the fragments' static WebViews, and any other
            // WebView changes no flag. The flag stays false until onPageFinished, so XfxMenuBar
            // skips appHook while that page is loading.
            if(view == XiaoFeiXiaFragment.xiaoFeiXiaHomeView){
               XfxMenuBar.home_webview_status = false;
            }else if(view == XuanShangFragment.xuanShangWebView){
                XfxMenuBar.xuanshang_webview_status = false;
            }else if(view == KeZhanFragment.keZhanWebView){
                XfxMenuBar.kezhan_webview_status = false;
            }

            // onPageStarted runs for every page and redirect, so removing before adding keeps
            // closedWithScreen registered at most once per view.
            view.removeOnAttachStateChangeListener(closedWithScreen);
            view.addOnAttachStateChangeListener(closedWithScreen);
            // If an earlier page never finished, the existing dialog is shown again instead of a
            // second one being created.
            startPdialog();
        }

        public void onPageFinished(WebView view, String url) {//页面加载完成后执行
            super.onPageFinished(view, url);
            if(view == XiaoFeiXiaFragment.xiaoFeiXiaHomeView){
                XfxMenuBar.home_webview_status = true;
            }else if(view == XuanShangFragment.xuanShangWebView){
                XfxMenuBar.xuanshang_webview_status = true;
            }else if(view == KeZhanFragment.keZhanWebView){
                XfxMenuBar.kezhan_webview_status = true;
            }

            // createInstance must run before sync. Cookies are flushed after each finished page,
            // and hasCookies is only printed to the log.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
            cookieSyncManager.sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            System.out.println("是否有cookie---" + cookieManager.hasCookies());

            // Because the dialog is cleared here, the next page start builds a new one.
            stopPdialog();
        }

        /**
         * 调用页面中的appHook方法（如果存在）
         *
         * @param view 要执行脚本的WebView
         */
        public static void appHook(WebView view) {
            // evaluateJavascript exists from KitKat on, and older versions run the same script
            // through a javascript: URL. The window.appHook guard makes it do nothing on pages
            // that define no appHook.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript("window.appHook && appHook()", null);
            } else {
                view.loadUrl("javascript:window.appHook && appHook()");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: 链接交给拨号程序处理
        	boolean override = false;
            if (url.startsWith("tel:")) {
                // Returning true stops the WebView from loading the tel: URL itself. The app's own
                // pages and those of the site shown return false and load normally.
                override = true;
                // substring(4) drops the scheme and the string adds it back, so tel:12345 dials
                // 12345.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + url.substring(4)));
                mContext.startActivity(i);
            } else {
                // WebViewHelper decides for every URL that is not tel:, and its result is returned
                // unchanged, so false lets the WebView load the URL.
                override = WebViewHelper.openOtherSite(mContext, view, url);
            }
            return override;
        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The cast requires mContext to be an Activity. Request code 100 identifies the
            // NetWorkActivity result.
            if (!NetWorkUtil.isNetworkConnected(mContext)) {
                Intent networkInternet = new Intent().setClass(mContext, NetWorkActivity.class);
                ((Activity) mContext).startActivityForResult(
                        networkInternet, 100);
            }

            // Runs whether or not the network is up, and replaces the body of the failed page with
            // blank text.
            view.loadUrl("javascript:document.body.innerHTML=\"  \"");

        }

        /**
         * 开启等待进度条
         */
        private void startPdialog() {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createDialog(mContext);
                // A touch outside the dialog does not close it.
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.show();
        }

        /**
         * 关闭等待进度条
         */
        private void stopPdialog() {
            // Calling it with no dialog does nothing, which is what happens when a detach follows
            // onPageFinished.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    }
}
