/*
 * Hosts a WebView that loads a home page from a relative path, and keeps a loading overlay in step
 * with page loads. onCreateView inflates the layout, binds the views and registers for EventBus
 * events. onViewCreated then loads the page, so the WebView is bound before loadHomePage runs. A
 * nested WebViewClient holds the fragment weakly and shows or hides the loading state as pages
 * start and finish. On resume, on becoming visible and when an OffsetBean with offset 1 arrives,
 * the fragment calls the page's script bridge through javascript: URLs.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.ActivityType;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class FirstPageFragment extends BaseWebviewFragment implements ActivityType {
  private View rootView;
  @Bind(R.id.iv_loading) ImageView ivLoading;
  @Bind(R.id.xiao_fei_xia_home_view) WebView xiaoFeiXiaHomeView;
  @Bind(R.id.rl_loading) RelativeLayout rlLoading;
  public String homeUrl = "v4/#/index";

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.xiaofeixia_fragment, container, false);
    ButterKnife.bind(this, rootView);
    EventBus.getDefault().register(this);
    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    loadHomePage();
  }

  protected void initViews() {

  }

  /**
   * The overlay is shown before loading starts and stays until onPageFinished hides it. The client
   * is set before loadUrl so that the first page's callbacks reach it.
   */
  public void loadHomePage() {
    rlLoading.setVisibility(View.VISIBLE);
    initWebView();
    xiaoFeiXiaHomeView.setWebViewClient(new FragmentWebViewClient(getActivity(), this));
    xiaoFeiXiaHomeView.loadUrl(LoadResources.getSourcesUrl(homeUrl));
  }

  static class FragmentWebViewClient extends CustomWebViewSettings.myClient {
    /**
     * Held weakly so that a client the WebView still holds does not keep the fragment reachable.
     * Each callback checks for null before using it.
     */
    private WeakReference<BaseFragment> fragmentRef;

    public FragmentWebViewClient(Context context, BaseFragment fragment) {
      super(context);
      fragmentRef = new WeakReference<BaseFragment>(fragment);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (fragmentRef != null && fragmentRef.get() != null) {
        fragmentRef.get().showLoading();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (fragmentRef != null && fragmentRef.get() != null) {
        // The cast relies on the client only being built with a FirstPageFragment, as loadHomePage
        // does.
        FirstPageFragment fragment = (FirstPageFragment) fragmentRef.get();
        fragment.rlLoading.setVisibility(View.GONE);
        fragmentRef.get().hideLoading();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    xiaoFeiXiaHomeView.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Visibility hints can arrive before onCreateView has bound the WebView, so the call is
    // skipped then.
    if (visible && xiaoFeiXiaHomeView != null) {
      xiaoFeiXiaHomeView.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
    }
  }

  /**
   * EventBus delivers this on the main thread. Only entities tagged "XFXFM", the value getLoadUrl
   * returns, open OtherActivity, with the entity carried under the "help" extra.
   */
  public void onEventMainThread(BankEntity event) {
    if (event.getActivityType().equals("XFXFM")) {
      Intent intent = new Intent(getActivity(), OtherActivity.class);
      intent.putExtra("help", event);
      startActivity(intent);
    }
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override protected void reloadPage() {
    xiaoFeiXiaHomeView.reload();
  }

  @Override public WebView getWebView() {
    return xiaoFeiXiaHomeView;
  }
  @Override public LinearLayout getWebContainer() {
    // Requires the inflated layout's root to be a LinearLayout, or this cast throws.
    return (LinearLayout) rootView;
  }
  @Override
  public String getLoadUrl() {
    return "XFXFM";
  }

  @Override public void onDestroyView() {
    // Unregistering before unbind stops the event handlers, which use the WebView, from running
    // against the nulled fields.
    hideLoading();
    EventBus.getDefault().unregister(this);
    ButterKnife.unbind(this);
    super.onDestroyView();
  }

  public void onEventMainThread(OffsetBean event) {
    if (event.getOffset() == 1) {
      xiaoFeiXiaHomeView.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"didLogin\", data:1})");
    }
  }

}
