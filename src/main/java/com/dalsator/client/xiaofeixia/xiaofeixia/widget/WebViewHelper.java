/*
 * Prepares a WebView for the app's pages and decides which links stay inside it. setupWebView
 * turns on JavaScript, DOM storage, file access and cookies, then installs two clients that share
 * one horizontal progress bar. getView creates that bar lazily at the top of the parent. The
 * chrome client feeds the bar the load percentage, and the page client shows it when a page starts
 * and hides it when the page finishes or fails. Link clicks go through openOtherSite. A failed
 * load with no network hides the input bar and shows a no-network view.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;

/**
 * 网页容器的公共设置：WebView参数、顶部加载进度条、断网提示
 */
public class WebViewHelper {

    private Context context;
    private ViewGroup parent;
    private LinearLayout llInput;
    private ProgressBar progressBar;

    /**
     * parent may be null; the progress bar is then still created but never added to a layout.
     */
    public WebViewHelper(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * llInput is the input bar that onReceivedError hides when the device is offline.
     */
    public WebViewHelper(Context context, LinearLayout llInput, LinearLayout llParent) {
        this(context, llParent);
        this.llInput = llInput;
    }

    /**
     * 设置WebView并在父布局顶部加入进度条
     */
    public void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        CookieManager.getInstance().setAcceptCookie(true);
        // The client gets a layout only when the parent is a LinearLayout. Calling getView here
        // creates the progress bar before any progress event arrives.
        webView.setWebViewClient(new BaseWebViewClient(context, parent instanceof LinearLayout ? (LinearLayout) parent : null,
                getView(), llInput));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the bar's max.
                getView().setProgress(newProgress);
            }
        });
    }

    /**
     * 加载进度条
     */
    public ProgressBar getView() {
        // The bar is created once and reused. Only the first call adds it, at index 0 of the
        // parent with a height of 6 pixels, so later calls never insert a second bar.
        if (progressBar == null) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);
            if (parent != null) {
                parent.addView(progressBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
            }
        }
        return progressBar;
    }

    /**
     * 本应用的页面（配置的服务器即 LoadResources 的接口与网页环境、DownloadZipService 解压的离线包）和本页所在网站的页面
     * 留在本WebView，返回 false；其他网站交给浏览器，返回 true：页面中的 xfxForAndroid 只给这些页面用
     */
    public static boolean openOtherSite(Context context, WebView view, String url) {
        if (url.startsWith(LoadResources.getEnvironment()) || url.startsWith(LoadResources.getWebEnvironment())
                || url.startsWith("file://" + context.getFilesDir().getAbsolutePath() + "/"
                + LoadResources.getEnvironment().replaceAll("/|:", "_") + "/www/")
                || view.getUrl() == null || String.valueOf(Uri.parse(url).getHost()).equals(Uri.parse(view.getUrl()).getHost())) {
            return false;
        }
        // Every other URL goes to an external app through ACTION_VIEW. If no app can open it, the
        // exception is logged and true is still returned, so the WebView does not load the link
        // either way.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static class BaseWebViewClient extends WebViewClient {

        private Context context;
        private LinearLayout layout;
        private View view;
        private LinearLayout llInput;

        public BaseWebViewClient(Context context, LinearLayout layout, View view, LinearLayout llInput) {
            this.context = context;
            this.layout = layout;
            this.view = view;
            this.llInput = llInput;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps this WebView from loading the URL itself.
            return openOtherSite(context, view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // view is the progress bar that setupWebView passed in.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // 断网时显示无网络页面（重新加载后关闭），输入栏隐藏
            if (!NetWorkUtil.isNetworkConnected(context)) {
                if (llInput != null) {
                    llInput.setVisibility(View.GONE);
                }
                // This runs only when the error comes with no connection; a load error while
                // online only hides the progress bar.
                new NoNetworkView(context, webView).show();
            }
        }
    }
}
