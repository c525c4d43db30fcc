/*
 * Shows the rewards page in a WebView. onCreateView checks the network, opens NetWorkActivity for
 * request 100 when offline, and then always loads the page in initView. onActivityResult reads the
 * "key" answer and reloads when a network is back. Static fields hold the latest WebView, context
 * and press time, so the static onKeyDown that MainActivity calls can step back through the
 * history or exit on a second press.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.NetWorkUtil;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.TipsToast;

/**
 * 悬赏fragment
 */
public class XuanShangFragment extends Fragment {

    private View view;
    private static Context mContext;
    private TipsToast tipsToast;
    /**
     * Public and static, and replaced on each initView, so static callers reach the latest
     * instance's WebView.
     */
    public static WebView xuanShangWebView;
    private String xuanShangPath = "http://app.example/rewards/index";
    /**
     * Time of the last back press that showed the exit toast, shared through the static onKeyDown.
     */
    private static long firstTime = 0;   //第一次点击时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xuanshang_fragment, container, false);
        // 检查网络连接
        boolean checkConnect = NetWorkUtil.isNetworkConnected(getActivity());
        // When offline, shows a tip and opens the network page, whose answer comes back with
        // request code 100.
        if (!checkConnect) {
            showTips(R.mipmap.tips_error, "网络未连接，请先连接网络...");
            Intent intent = new Intent().setClass(getActivity(), NetWorkActivity.class);
            startActivityForResult(intent, 100);
        }
        //加载webview
        initView();
        return view;
    }

    /**
     * 初始化页面内容
     */
    public void initView() {
        xuanShangWebView = (WebView) view.findViewById(R.id.xfx_xuanshang_webview);
        CustomWebViewSettings wvs = new CustomWebViewSettings(getActivity());
        wvs.webViewSettings(xuanShangWebView);
        xuanShangWebView.loadUrl(xuanShangPath);
        // Stored so the static onKeyDown has a context for its toast.
        mContext = getActivity();
    }

    /**
     * 提供给Activity实现返回键功能
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        // The WebView history is used up before the two-press exit applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && xuanShangWebView.canGoBack()) {
            xuanShangWebView.goBack();
            state = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, a press at 3000 with firstTime at 0 shows the toast and stores 3000,
            // and a press at 4500 gives 1500, which exits.
            if ((secondTime - firstTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                System.exit(0);
            }
            state = true;
        }
        return state;
    }

    /**
     * 网络设置页面返回的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 100:
                // "-1" means no network and "1" means WiFi; "2" and "3" both mean mobile data, and
                // an empty key does nothing.
                String key = intent.getStringExtra("key");
                if (!key.equals("")) {
                    if ("-1".equals(key)) {
                        showTips(R.mipmap.tips_error, "网络不可用...");
                        Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_LONG).show();
                    } else {
                        showTips(R.mipmap.tips_smile, "网络已恢复正常...");
                        // Reloads the page, because loading may have failed while offline.
                        xuanShangWebView.reload();
                        if ("1".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为WiFi", Toast.LENGTH_LONG).show();
                        } else if ("2".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        } else if ("3".equals(key)) {
                            Toast.makeText(getActivity(), "当前连接网络为移动数据网络", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 显示带图标的提示
     */
    private void showTips(int iconId, String message) {
        // Reuses one TipsToast: before API 14 a showing tip is cancelled first, and each call
        // replaces the icon and text.
        if (tipsToast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tipsToast.cancel();
            }
        } else {
            tipsToast = TipsToast.makeText(getActivity().getBaseContext(), message, Toast.LENGTH_SHORT);
        }
        tipsToast.show();
        tipsToast.setIcon(iconId);
        tipsToast.setText(message);
    }

}
