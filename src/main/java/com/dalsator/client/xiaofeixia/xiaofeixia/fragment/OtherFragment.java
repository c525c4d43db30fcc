/*
 * Hosts one WebView page chosen by the "channel" argument. "群英榜" loads its announcement page as
 * soon as the view exists. "客户" and "帮派" instead set needsReload and load their page only once
 * this fragment and its parent are both user-visible and a non-empty token is stored. onResume and
 * setUserVisibleHint each run that check, and each also sends a "webviewReappear" event to the
 * current page through a javascript: URL. getWebContainer, getWebView and getLoadUrl supply the
 * container, the WebView and a per-channel key string to the overridden base-class methods.
 * EventBus registration lasts from onResume to onPause.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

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
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import de.greenrobot.event.EventBus;

public class OtherFragment extends BaseWebviewFragment implements ActivityType {
    @Bind(R.id.other_webview)
    WebView otherWebview;
    private String channel;
    private View rootView;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Static, so the web environment base is read once, when the class is initialized, not per
     * fragment.
     */
    private static String bestHeroUrl = LoadResources.getWebEnvironment() + "f7/new_jianghu/hero/bestHeroAnnouncement.html";
    /**
     * Relative path that buildUrls appends to the web environment base; groupIndexPath is used the
     * same way.
     */
    private String customerListPath = "f7/customer-list.html";
    private String customerUrl;
    private String groupIndexPath = "f7/group-index.html";
    private String groupUrl;
    /**
     * True while a "客户" or "帮派" page is still waiting to load; it is cleared only after a load
     * call is made.
     */
    private boolean needsReload;


    @Override
    protected void initViews() {

    }

    public static OtherFragment newInstance(String channel) {
        OtherFragment fragment = new OtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", channel);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        L.i("openNewWebview and create OtherFragment--");
        channel = getArguments().getString("channel");

        rootView = inflater.inflate(R.layout.fragment_other, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupChannel();
        initListeners();
    }

    /**
     * Only "群英榜" loads right away. The other two channels wait until the visibility checks in
     * onResume() or setUserVisibleHint() pass.
     */
    public void setupChannel() {
        if (channel.equals("客户")) {
            needsReload = true;
        } else if (channel.equals("帮派")) {
            needsReload = true;
        } else if (channel.equals("群英榜")) {
        }

        // Runs before the loadUrl below, so the "群英榜" page loads into a WebView that is already
        // set up.
        initWebView();
        if (channel.equals("客户")) {
        }
        else if (channel.equals("帮派")) {
        }
        else if (channel.equals("群英榜")) {
            otherWebview.loadUrl(bestHeroUrl);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Tells the page it reappeared, then loads a pending page only when both this fragment's and
     * its parent's user-visible hints are
     * true.
     */
    @Override
    public void onResume() {
        super.onResume();
        L.d("my life is = onresume");
        if (getUserVisibleHint()) {
            // The reappear event goes to whatever page is currently loaded, before any pending
            // load is started.
            if (otherWebview != null && getParentFragment().getUserVisibleHint()) {
                L.d("my life is = onresumeVisible");
                otherWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
            }
        }
        L.d("otherWebview客户可见" + getUserVisibleHint() + "-------" + getParentFragment().getUserVisibleHint());
        // Loads the pending page here as well, because setUserVisibleHint can turn true before the
        // view exists and find otherWebview null.
        if (getUserVisibleHint()&&getParentFragment().getUserVisibleHint()) {
            if (otherWebview != null) {
                if (needsReload) {
                    //已登录时才加载

                    if (Spf.getAsString(SpfKey.token, "") != null && Spf
                            .getAsString(SpfKey.token, "").length() > 0) {
                        //拼接客户端网址
                        buildUrls();
                        if (channel.equals("客户")) {
                            otherWebview.loadUrl(customerUrl);

                        } else if (channel.equals("帮派")) {
                            otherWebview.loadUrl(groupUrl);

                        }
                        L.d("otherWebview客户可见" + otherWebview.getUrl());
                        // Without a token this line is never reached, so needsReload stays true
                        // and a later resume or visibility change retries the load.
                        needsReload = false;
                    }
                }
            }
        }

        // Paired with the unregister in onPause, so this fragment receives events only while
        // resumed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (otherWebview != null && getParentFragment().getUserVisibleHint()) {
                L.d("my life is = tUserVisibleHint");
                // Also sent when the user switches to this page without a resume, for example when
                // moving between pages in the same parent.
                otherWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
            }
        }
        if (isVisibleToUser) {
            if (otherWebview != null) {
                // As in onResume: loads only when a token is stored, else needsReload stays true.
                if (needsReload && getParentFragment().getUserVisibleHint() && Spf.getAsString(SpfKey.token, "").length() > 0) {
                    buildUrls();
                    if (channel.equals("客户")) {
                        otherWebview.loadUrl(customerUrl);
                    } else if (channel.equals("帮派")) {
                        otherWebview.loadUrl(groupUrl);
                    }
                    L.d("otherWebview客户可见Visible" + otherWebview.getUrl());
                    needsReload = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public LinearLayout getWebContainer() {
        return llParent;
    }

    @Override
    public WebView getWebView() {
        return otherWebview;
    }

    /**
     * Returns a key string, not a URL; an unknown channel gives "".
     */
    @Override
    public String getLoadUrl() {
        switch (channel) {
            case "客户":
                return "OTHERFMKEHU";

            case "群英榜":
                return "QUNYINGFM";

            case "帮派":
                return "OTHERFMBANGPAI";

            default:
                return "";
        }

    }


    /**
     * Builds both URLs whatever the channel; the callers choose one of them by channel.
     */
    private void buildUrls() {
        customerUrl = LoadResources.getWebEnvironment() + customerListPath;
        groupUrl = LoadResources.getWebEnvironment() + groupIndexPath;
    }


    private void initListeners() {

    }

}
