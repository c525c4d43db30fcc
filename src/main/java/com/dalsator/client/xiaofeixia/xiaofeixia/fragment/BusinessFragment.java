package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;

import de.greenrobot.event.EventBus;

/**
 * 商圈的fragment
 */

public class BusinessFragment extends BaseWebviewFragment implements ActivityType {
    @Bind(R.id.xfx_business_webView)
    WebView mWebview;
    View rootView;
    private boolean firstShow;

    /**
     * This holds a relative path until the first visible call rewrites it to the full address from
     * LoadResources. The type 7 refresh loads its full address.
     */
    private String shopUrl = "f7/shop-index.html";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_business, container, false);
        ButterKnife.bind(this, rootView);//绑定fragment
        // This is unregistered in onDestroyView(), so keep the two calls paired.
        EventBus.getDefault().register(this);//绑定eventbus
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        markFirstShow();
        setupEmpty();
        initData();


    }

    private void markFirstShow() {

        // This stays true until the page is first loaded on becoming visible. That keeps shopUrl
        // from being passed through getSourcesUrl twice.
        firstShow = true;// 标记webview还未第一次显示
    }

    private void initData() {
        initWebView();
    }

    private void setupEmpty() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reappear event is sent only when the hint holds and the WebView already has a page,
        // because the script calls window.xfxBridge on that page.
        if (getUserVisibleHint() && mWebview.getUrl() != null) {
            mWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");//给js发送消息
            L.d("keZhanWebView可见onResume" + mWebview.getUrl());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//Fragment的可见状态变化时调用
        super.setUserVisibleHint(isVisibleToUser);
        // This runs only once, with the views bound. Clearing firstShow here means the resolved
        // shopUrl never goes through getSourcesUrl again.
        if (isVisibleToUser && firstShow && mWebview != null) {

            shopUrl = LoadResources.getSourcesUrl(shopUrl);
            mWebview.loadUrl(shopUrl);

            L.d("keZhanWebView第一次可见VisibleHint" + mWebview.getUrl());
            firstShow = false;
        }

        // The script call is skipped while the WebView has no URL yet.
        if (isVisibleToUser && mWebview != null && mWebview.getUrl() != null) {
            mWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");

            L.d("keZhanWebView可见VisibleHint" + mWebview.getUrl());
        }
    }

    @Override
    protected void reloadPage() {
        mWebview.reload();
    }


    @Override
    public WebView getWebView() {
        return mWebview;
    }

    @Override
    public LinearLayout getWebContainer() {
        return (LinearLayout) rootView;
    }

    @Override
    public String getLoadUrl() {
        //商圈的Fragment的类型BUSFM
        return "BUSFM";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mWebview, so the event handlers below must not run after this point. The
        // unregister call that follows stops them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OffsetBean event) {
        // Only type 7 reloads the shop page; other refresh types are ignored here. Before the first
        // show shopUrl is still relative, so it is resolved for this load.
        if (event.getOffset() == 7) {
            mWebview.loadUrl(firstShow ? LoadResources.getSourcesUrl(shopUrl) : shopUrl);
        }
    }

    /**
     * @param bankEntity 跳转界面
     */
    public void onEventMainThread(BankEntity bankEntity) {
        // Only entities tagged "BUSFM", this fragment's own type, open a page here. The entity's
        // getActivityType() must not return null.
        if (bankEntity.getActivityType().equals("BUSFM")) {
            Intent intent = new Intent(getActivity(), OtherActivity.class);
            intent.putExtra("help", bankEntity);

            startActivity(intent);

        }


    }
}
