/*
 * Hosts a WebView page inside a fragment: onCreateView registers the app id with the WeChat open
 * SDK and checks connectivity, starting NetWorkActivity for request code 100 when offline, then
 * initView loads the page and exposes a JavaScriptUtils bridge to page scripts as xfxForAndroid.
 * The static onKeyDown takes key events passed in from outside the fragment and reads the static
 * bangPaiWebView and mContext, so initView must have run before it is called. onActivityResult
 * reacts to the connectivity code returned by NetWorkActivity by reloading the page and showing
 * toasts, and showTips reuses one TipsToast for the icon-and-text banners.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.NetWorkUtil;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.TipsToast;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.XfxShareWindow;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @描述： 帮拍页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class BangPaiFragment extends Fragment {

    private static String bangPaiUrl = "https://bangpai.example/jianghu/";

    public static WebView bangPaiWebView;

    private View view;

    private static Context mContext;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at zero, so
     * the first such press always shows the hint because the current time minus 0 exceeds 2000.
     */
    private static long firstTime = 0;

    private Gson gson;

    private String shareUrl = null;
    private String wxSessionContent = null;
    private String wxSessionTitle = null;
    private String wxTimelineTitle = null;

    private TipsToast tipsToast;

    public static XfxShareWindow xfxShareWindow;

    private Handler mHandler = new Handler();

    public static String APP_ID;
    private IWXAPI iwxapi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载fragment
        view = inflater.inflate(R.layout.bangpai_fragment, container, false);

        // The id read from resources is kept in the public static APP_ID, and registerApp links it
        // with the SDK instance that the JS bridge later receives.
        APP_ID = getActivity().getResources().getString(R.string.wx_app_id);
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        iwxapi.registerApp(APP_ID);//将应用的appId注册到微信

        gson = new Gson();

        //判断网络监听
        boolean checkConnect = NetWorkUtil.isNetworkConnected(getActivity());
        if (!checkConnect) {   //无网络
            showTips(R.mipmap.tips_error, "网络未连接，请先连接网络...");
            Intent intent = new Intent().setClass(getActivity(), NetWorkActivity.class);
            // Request code 100 is the one onActivityResult matches to read the network state
            // string; initView still runs below, so the page starts loading even while offline.
            startActivityForResult(intent, 100);
        }

        initView();
        return view;
    }

    /**
     * 加载WebView
     */
    public void initView() {
        bangPaiWebView = (WebView) view.findViewById(R.id.xfx_bangpai_webView);
        // The bridge is added before loadUrl so page scripts can call it as xfxForAndroid from the
        // first load; it shares this fragment's Handler, Gson instance and root view.
        bangPaiWebView.addJavascriptInterface(new JavaScriptUtils(gson, mHandler, getActivity(), view, iwxapi), "xfxForAndroid");     //JS交互

        CustomWebViewSettings settings = new CustomWebViewSettings(getActivity());
        settings.webViewSettings(bangPaiWebView);
        bangPaiWebView.setWebChromeClient(new WebChromeClient());
        bangPaiWebView.loadUrl(bangPaiUrl);
        // mContext is set only here, and onKeyDown shows its exit hint toast with this context.
        mContext = getActivity();
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isShow = false;
        // Back first walks the WebView history; only when there is no page to go back to does the
        // double-press exit logic run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bangPaiWebView.canGoBack()) { //表示按返回键
            bangPaiWebView.goBack(); //后退
            isShow = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听两次Back按键，点击两次才能退出程序
            long secondTime = System.currentTimeMillis();
            // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second exits; at
            // 10000 and 12500 the gap of 2500 shows the hint again and resets firstTime.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                System.exit(0);
            }
            isShow = true;
        }
        // True for every back press, whether handled by history, hint or exit, and false for any
        // other key so the caller can handle it.
        return isShow;
    }

    /**
     * 上一个页面发来的消息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // The extra under "key" carries "-1" for no network or "1", "2" or "3" for a
                // connected type; an empty string leaves the page and tips unchanged.
                String str = data.getStringExtra("key");
                if (!str.equals("")) {
                    if ("-1".equals(str)) {
                        showTips(R.mipmap.tips_error, "网络不可用...");
                        Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_LONG).show();
                    } else {
                        showTips(R.mipmap.tips_smile, "网络已恢复正常...");
                        // Any non-empty value other than "-1" counts as restored and reloads the
                        // page, even one outside 1 to 3, which then shows no type toast.
                        bangPaiWebView.reload();   //重新加载
                        if ("1".equals(str)) {
                            Toast.makeText(getActivity(), "当前连接网络为WiFi", Toast.LENGTH_LONG).show();
                        } else if ("2".equals(str)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        } else if ("3".equals(str)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示tips提示
     *
     * @param drawableId 图片
     * @param text       信息
     */
    private void showTips(int drawableId, String text) {
        // The TipsToast is created once and reused; before Ice Cream Sandwich the shown one is
        // cancelled first, and icon and text are set after show on every call, so later calls
        // replace the first text.
        if (tipsToast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getActivity().getBaseContext(), text,
                    Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(drawableId);
        tipsToast.setText(text);
    }

}
