/*
 * Tests the web page fragments in plain hosts: fragments are added with commitNow and driven
 * through lifecycle calls, setUserVisibleHint, EventBus posts and direct WebView client callbacks,
 * and each check reads the last URL a fragment's WebView loaded. last() reads that URL, opened()
 * reads the BankEntity an OtherActivity start carried. The offline test swaps connectivity through
 * the ConnectivityManager shadow and restores the saved network at its end.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.BangPaiFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.BusinessFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.CustomerFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.FirstPageFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.OtherFragment;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J27 web page fragments: FirstPage, Business, Other and BangPai in their hosts, and BaseWebviewFragment's file chooser. */
public class WebFragmentsTest extends StandInTest {
    static final String REAPPEAR = "javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})";

    /**
     * Looks the WebView up by id in the fragment's view; the result is null while nothing has been
     * loaded into it.
     */
    private static String last(Fragment f, int webView) {
        return shadowOf((WebView) f.getView().findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * Consumes the host's next started activity, requires it to be OtherActivity and returns the
     * BankEntity under "help".
     */
    private static BankEntity opened(Activity host) {
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), i.getComponent().getClassName());
        return (BankEntity) i.getSerializableExtra("help");
    }

    @Test
    public void j27PagesLoadWhenShownAndAnswerTheirEvents() {
        login("1001");
        // Only created, so the fragments are attached before start and see the start and resume
        // steps below.
        ActivityController<BaseActivity> c = buildActivity(BaseActivity.class).create();
        BaseActivity host = c.get();
        FirstPageFragment first = new FirstPageFragment();
        BusinessFragment shop = new BusinessFragment();
        // Marked hidden so the shop page must not load on start or resume.
        shop.setUserVisibleHint(false);
        // A plain fragment tagged "tab" hosts two OtherFragments as children, the way a pager tab
        // would.
        Fragment tab = new Fragment();
        OtherFragment heroes = OtherFragment.newInstance("群英榜"), customers = OtherFragment.newInstance("客户");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).add(android.R.id.content, shop)
                .add(tab, "tab").commitNow();
        tab.getChildFragmentManager().beginTransaction().add(heroes, "h").add(customers, "c").commitNow();
        // Start loads the home index page and the heroes page; resume then makes home reappear and
        // loads the customer list, while the hidden shop loads nothing.
        c.start();
        assertEquals(server.baseUrl() + "v4/#/index", last(first, R.id.xiao_fei_xia_home_view));
        assertEquals(server.baseUrl() + "f7/new_jianghu/hero/bestHeroAnnouncement.html", last(heroes, R.id.other_webview));
        c.resume();
        assertEquals(REAPPEAR, last(first, R.id.xiao_fei_xia_home_view));
        assertEquals(server.baseUrl() + "f7/customer-list.html", last(customers, R.id.other_webview));
        assertEquals(null, last(shop, R.id.xfx_business_webView));

        // Showing the shop sends REAPPEAR; offset 7 loads the shop index page and offset 1 makes
        // home send didLogin.
        shop.setUserVisibleHint(true);
        assertEquals(REAPPEAR, last(shop, R.id.xfx_business_webView));
        EventBus.getDefault().post(new OffsetBean(7));
        assertEquals(server.baseUrl() + "f7/shop-index.html", last(shop, R.id.xfx_business_webView));
        EventBus.getDefault().post(new OffsetBean(1));
        assertEquals("javascript:window.xfxBridge.sendEvent({name: \"didLogin\", data:1})", last(first, R.id.xiao_fei_xia_home_view));
        // A BankEntity posted with tag XFXFM or BUSFM makes the host open OtherActivity with that
        // URL.
        EventBus.getDefault().post(new BankEntity("http://h/a.html", "A", true, "XFXFM"));
        assertEquals("http://h/a.html", opened(host).getUrl());
        EventBus.getDefault().post(new BankEntity("http://h/b.html", "B", true, "BUSFM"));
        assertEquals("http://h/b.html", opened(host).getUrl());

        // the page's <input type=file>: the picked file goes back to the page
        WebView web = shop.getView().findViewById(R.id.xfx_business_webView);
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> page = value -> picked[0] = value;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The chooser makes the fragment start an activity for result; feeding back RESULT_OK with
        // a content URI hands the page callback a one-element array of that URI.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        });
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/7")));
        assertArrayEquals(new Uri[]{Uri.parse("content://media/external/images/7")}, picked[0]);

        // closed while its page was still loading: no loading dialog stays behind
        WebView home = first.getView().findViewById(R.id.xiao_fei_xia_home_view);
        // Starting a page load directly shows the loading dialog; destroying the host must dismiss
        // it.
        shadowOf(home).getWebViewClient().onPageStarted(home, server.baseUrl() + "v4/#/index", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        c.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void j27PagesShownWithoutTheirViewOrALoginLoadLater() {
        ActivityController<BaseActivity> c = buildActivity(BaseActivity.class).setup();
        android.support.v4.app.FragmentManager fm = c.get().getSupportFragmentManager();
        // the pager shows a tab again after dropping its view
        BusinessFragment shop = new BusinessFragment();
        CustomerFragment clients = new CustomerFragment();
        shop.setUserVisibleHint(false);
        clients.setUserVisibleHint(false);
        fm.beginTransaction().add(android.R.id.content, shop).add(android.R.id.content, clients).commitNow();
        // Detaching drops both views; showing the tabs again with no view must not fail.
        fm.beginTransaction().detach(shop).detach(clients).commitNow();
        shop.setUserVisibleHint(true);
        clients.setUserVisibleHint(true);

        // logged out, the customer tab waits for the login
        Fragment tab = new Fragment();
        OtherFragment customers = OtherFragment.newInstance("客户");
        fm.beginTransaction().add(tab, "tab").commitNow();
        tab.getChildFragmentManager().beginTransaction().add(customers, "c").commitNow();
        // Logged out, the customer tab only sends REAPPEAR; after login, showing it again loads
        // the customer list.
        customers.setUserVisibleHint(true);
        assertEquals(REAPPEAR, last(customers, R.id.other_webview));
        login("1001");
        customers.setUserVisibleHint(true);
        assertEquals(server.baseUrl() + "f7/customer-list.html", last(customers, R.id.other_webview));
        c.pause().stop().destroy();
    }

    @Test
    public void j27BangPaiOfflineOpensTheNetworkScreenAndReloadsWhenBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        // No active network, so the BangPai page starts the network screen for a result.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity host = buildActivity(FragmentActivity.class).setup().get();
        BangPaiFragment page = new BangPaiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page URL is read through the static bangPaiWebView field, loaded even while offline.
        assertEquals("https://bangpai.example/jianghu/", shadowOf(BangPaiFragment.bangPaiWebView).getLastLoadedUrl());

        Intent net = shadowOf(host).getNextStartedActivityForResult().intent;
        NetWorkActivity screen = buildActivity(NetWorkActivity.class, net).setup().get();
        // With WiFi connected again, the reload tap gives a result; feeding it back to the host
        // reloads the page once and shows the WiFi toast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        screen.findViewById(R.id.btn_network_reload).performClick();
        shadowOf(host).receiveResult(net, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(1, shadowOf(BangPaiFragment.bangPaiWebView).getReloadInvocations());
        assertEquals("当前连接网络为WiFi", ShadowToast.getTextOfLatestToast());

        // back with no page history: a toast, the second press would exit
        BangPaiFragment.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // A Back press with no page history only shows the exit toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Restores the saved network so later tests see the original connectivity.
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }
}
