/*
 * Tests the start-up chain against StandInServer through the StandInTest base: each test seeds
 * preferences, builds activities as Android would, lets the main looper and the server's answers
 * run, then asserts on the next started activity or service, the stored preferences and the
 * server's account state. launch() and splash() reproduce the launcher start and a full splash run
 * that several tests build on, and idleFor advances the looper's clock so timers fire without real
 * waiting. Tests that change shared state, an OkHttp interceptor or the server's appVersion, undo
 * it in finally so later tests see the defaults.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.FirstStartActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InstallApkDialogActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.WelcomeActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.InputEnviromentActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.SplashContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.OffsetBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.SplashPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadApkService;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadZipService;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

/** J1 splash, J2 first-start guide, J3 login, J4 main screen, J23 app update. */
public class StartChainTest extends StandInTest {
    /**
     * What the main page's WebView last loads once its screen is shown again; matching it proves
     * the reappear event reached the page.
     */
    static final String REAPPEAR = "javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every main-looper task due within the given seconds of clock time, so splash countdowns
     * and launch timers fire at once.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the app as the device's launcher does. */
    private static void launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The manifest's launcher entry must be InputEnviromentActivity; callers then read what it
        // started with next().
        assertEquals(InputEnviromentActivity.class.getName(), launcher.getComponent().getClassName());
        buildActivity(InputEnviromentActivity.class, launcher).setup();
    }

    /** Runs the splash until its ad page showed and its skip countdown ran out. */
    private static WelcomeActivity splash() {
        WelcomeActivity w = buildActivity(WelcomeActivity.class).setup().get();
        WebView ad = w.findViewById(R.id.wv_startpage);
        // The ad page loads only after a server answer that arrives on another thread, so a single
        // idle is not enough.
        await(() -> shadowOf(ad).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "v4/#/start-ad", shadowOf(ad).getLastLoadedUrl());
        TextView skip = w.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // After one second of clock the skip label shows its text followed by a count of 3 or 4
        // and nothing has started yet; five more seconds run the countdown out, so the splash has
        // moved on when the caller checks next().
        idleFor(1);
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过[34]"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        idleFor(5);
        return w;
    }

    @Test
    public void j1SplashChecksAccountShowsAdThenOpensMain() {
        login("1001");
        WelcomeActivity w = splash();
        // The splash's account check stores isValidAccount true before forwarding to MainActivity.
        assertTrue(Spf.getAsBoolean(SpfKey.isValidAccount, false));
        next(MainActivity.class);
        assertTrue(w.isFinishing());
    }

    @Test
    public void j1SplashRulesRefusedOrNoTokenGoToLoginAndSkipLeavesOnce() {
        Spf.put(SpfKey.agentId, "1001");
        // A token the server refuses: the splash must clear it and send the user to login.
        Spf.put(SpfKey.token, "expired");
        splash();
        // Read back with the default "x" so a removed key would fail here; only a stored empty
        // string passes.
        assertEquals("", Spf.getAsString(SpfKey.token, "x"));
        assertEquals("", Spf.getAsString(SpfKey.agentId, "x"));
        next(LoginActivity.class);

        // no token: the ad still shows; skipping leaves at once, and the timers do not leave a second time
        WelcomeActivity w = buildActivity(WelcomeActivity.class).setup().get();
        await(() -> w.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        w.findViewById(R.id.tv_skip).performClick();
        next(LoginActivity.class);
        // Ten seconds of clock let any leftover countdown or launch timer fire; no further started
        // activity proves the splash left only once.
        idleFor(10);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void j1StartPageAnsweringAfterTheLaunchTimerLeavesOnce() {
        Semaphore hold = new Semaphore(0);
        OkHttpClient client = ReflectionHelpers.getField(OkHttpClientManager.getInstance(), "client");
        // Blocks the startpage/info request on its OkHttp thread until hold is released, so the
        // start-page answer arrives after the launch timer already fired.
        Interceptor late = chain -> {
            if (chain.request().urlString().endsWith("startpage/info")) hold.acquireUninterruptibly();
            return chain.proceed(chain.request());
        };
        client.interceptors().add(late);
        List<String> calls = new CopyOnWriteArrayList<>();
        // A proxy view that records the name of each SplashView method the presenter calls and
        // returns null for it.
        SplashContract.SplashView view = (SplashContract.SplashView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SplashContract.SplashView.class}, (o, m, args) -> {
                    calls.add(m.getName());
                    return null;
                });
        try {
            new SplashPresenter(view, app()).startOrCancel(true);
            // Four seconds of clock let the launch timer fire with no token stored, since each
            // test starts logged out, giving one onNoToken.
            idleFor(4);
            assertEquals(1, Collections.frequency(calls, "onNoToken"));
            // Releasing the request lets showStartPageUrl arrive late; the six further seconds
            // check that the late answer does not lead to a second onNoToken.
            hold.release();
            await(() -> calls.contains("showStartPageUrl"));
            idleFor(6);
            assertEquals(1, Collections.frequency(calls, "onNoToken"));
        } finally {
            // Released again so a failed assertion does not leave the OkHttp thread blocked; the
            // interceptor is removed because the client is shared with later tests.
            hold.release();
            client.interceptors().remove(late);
        }
    }

    @Test
    public void applicationTracksTheVisibleActivity() {
        XfxApplication xa = (XfxApplication) app();
        ActivityController<InstallApkDialogActivity> a = buildActivity(InstallApkDialogActivity.class).setup();
        a.pause();
        ActivityController<InstallApkDialogActivity> b = buildActivity(InstallApkDialogActivity.class).setup();
        // a stops only after b resumed, the order Android uses when one screen covers another; a's
        // stop must not change the tracked activity away from b.
        a.stop();
        assertSame(b.get(), xa.getCurrentActivity());
        b.pause();
        // a comes back before b is stopped and destroyed, so b's teardown must leave a as the
        // current activity.
        a.restart().start().resume();
        b.stop().destroy();
        assertSame(a.get(), xa.getCurrentActivity());
        a.pause().stop().destroy();
        // Once the last tracked activity is destroyed the application reports no current activity.
        assertNull(xa.getCurrentActivity());
    }

    @Test
    public void j2LauncherShowsTheGuideOnceDotsFollowPagesAndLastPageOpensLoginOrMain() {
        // With start at 0 the launcher opens the guide; isValidAccount false makes the last page
        // lead to login.
        Spf.put("start", 0);
        Spf.put(SpfKey.isValidAccount, false);
        launch();
        FirstStartActivity a = next(FirstStartActivity.class);
        ViewPager pager = a.findViewById(R.id.vp_startpage);
        assertEquals(4, pager.getAdapter().getCount());
        int[] dots = {R.id.iv_dot1, R.id.iv_dot2, R.id.iv_dot3, R.id.iv_dot4};
        // For each page the dot at the same index must show the enabled drawable and the other
        // three the normal one.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int d = 0; d < 4; d++) {
                int res = shadowOf(((ImageView) a.findViewById(dots[d])).getDrawable()).getCreatedFromResId();
                assertEquals(d == page ? R.drawable.bg_dot_banner_ennable : R.drawable.bg_dot_banner_normal, res);
            }
        }
        // The pager tags its fragments "android:switcher:<pager id>:<position>", so position 3 is
        // the last page; its view is kept for the taps below.
        View last = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_startpage + ":3").getView();
        // Tapping the third page's image must start nothing; only the last page's image leaves the
        // guide.
        a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_startpage + ":2").getView()
                .findViewById(R.id.iv_startpage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps are debounced until the looper runs
        assertNull(shadowOf(app()).getNextStartedActivity());
        last.findViewById(R.id.iv_startpage).performClick();
        next(LoginActivity.class);

        // With isValidAccount true the same last-page tap opens MainActivity instead; the idle
        // first lets the debounce of the earlier tap pass.
        Spf.put(SpfKey.isValidAccount, true);
        shadowOf(Looper.getMainLooper()).idle();
        last.findViewById(R.id.iv_startpage).performClick();
        next(MainActivity.class);
        // the guide is shown once per version: the next start forwards to the splash
        launch();
        next(FirstStartActivity.class);
        // The launcher still routes through FirstStartActivity, which now forwards straight to
        // WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * EventBus subscriber recording, in arrival order, the offset of each OffsetBean posted while
     * it is registered.
     */
    public static class Offsets {
        public final List<Integer> got = new ArrayList<>();

        public void onEvent(OffsetBean b) {
            got.add(b.getOffset());
        }
    }

    @Test
    public void j3LoginPageSavesAccountUploadsDeviceAndOpensMain() {
        // A stored clientId makes the saved login upload the device to the server.
        Spf.put(SpfKey.clientId, "cid-new");
        LoginActivity a = buildActivity(LoginActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView_login);
        assertEquals(server.baseUrl() + "v4/#/login?isApp=1", shadowOf(web).getLastLoadedUrl());
        Offsets events = new Offsets();
        EventBus.getDefault().register(events);
        long expiry = System.currentTimeMillis() + 3600_000L;
        ((JavaScriptUtils) shadowOf(web).getJavascriptInterface("xfxForAndroid")).sendCommand("{\"command\":\"saveAccount\",\"params\":"
                + "{\"agentId\":1002,\"account\":\"13800000002\",\"token\":\"token-1002\",\"timestamp\":" + expiry + "}}");
        // No looper run happens before unregistering, so the offsets 1 through 7 asserted below
        // must all be posted during sendCommand.
        EventBus.getDefault().unregister(events);
        assertEquals("1002", Spf.getAsString(SpfKey.agentId, ""));
        assertEquals("13800000002", Spf.getAsString(SpfKey.account, ""));
        assertEquals("token-1002", Spf.getAsString(SpfKey.token, ""));
        assertEquals(expiry, Spf.getAsLong(SpfKey.timestamp, 0L));
        // The token also goes into the WebView cookie for the server's base URL, so the web pages
        // see the login.
        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl()).contains("feixia_userToken=token-1002"));
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", events.got.toString());
        JsonObject account = server.account("1002");
        // The device upload reaches the server on another thread, so the test waits until the
        // account carries the stored clientId; deviceFlag 1 comes with it.
        await(() -> account.has("clientId") && account.get("clientId").getAsString().equals("cid-new"));
        assertEquals("1", account.get("deviceFlag").getAsString());
        next(MainActivity.class);
        assertTrue(a.isFinishing());
        // With no caller waiting for a result, the login both finishes with RESULT_OK and starts
        // MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void j3LoginRulesNoClientIdNoDeviceUploadAndCallerForResultGetsNoMain() {
        Spf.put(SpfKey.clientId, "");
        ActivityController<LoginActivity> c = buildActivity(LoginActivity.class);
        // A calling activity set before setup makes the login look started for a result, so saving
        // the account only finishes with RESULT_OK and starts no MainActivity.
        shadowOf(c.get()).setCallingActivity(new android.content.ComponentName(app(), MainActivity.class));
        LoginActivity a = c.setup().get();
        WebView web = a.findViewById(R.id.webView_login);
        ((JavaScriptUtils) shadowOf(web).getJavascriptInterface("xfxForAndroid")).sendCommand("{\"command\":\"saveAccount\",\"params\":"
                + "{\"agentId\":1003,\"account\":\"13800000003\",\"token\":\"token-1003\",\"timestamp\":1}}");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(app()).getNextStartedActivity());
        idleFor(1);
        // With an empty clientId no deviceInfo reaches the account, checked after one second of
        // looper time.
        assertFalse(server.account("1003").has("deviceInfo"));
    }

    @Test
    public void j4MainPageDeepLinksReappearAndBack() {
        login("1001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xiaofeixia://app/jumpToPost?postId=301"));
        // The package manager must resolve the xiaofeixia deep link to MainActivity through its
        // manifest filter; the explicit class then lets buildActivity start it.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        link.setClassName(app(), target.activityInfo.name);
        ActivityController<MainActivity> c = buildActivity(MainActivity.class, link).setup();
        WebView web = c.get().findViewById(R.id.wv_main);
        assertEquals(server.baseUrl() + "v4/#/feixia", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("xfxForAndroid") instanceof JavaScriptUtils);
        // The jumpToPost link's postId 301 turns into a TopicDetailActivity start carrying postid
        // "301", while the main page still loads its own feixia page.
        Intent topic = shadowOf(app()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("301", topic.getStringExtra("postid"));

        // A full stop and restart makes the main page reappear, so the WebView's last load is
        // REAPPEAR.
        c.pause().stop().restart().start().resume();
        assertEquals(REAPPEAR, shadowOf(web).getLastLoadedUrl());
        // The first Back press is consumed and only shows the exit toast; the activity keeps
        // running.
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());

        // An openUrl link carries a URL-encoded page address; MainActivity opens OtherActivity
        // with a BankEntity under "help" holding that URL, and usesWebNavbar=1 turns the web
        // navbar on.
        link.setData(Uri.parse("xiaofeixia://app/openUrl/?url=" + Uri.encode("http://h/a.html") + "&usesWebNavbar=1"));
        buildActivity(MainActivity.class, link).setup();
        Intent other = shadowOf(app()).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), other.getComponent().getClassName());
        BankEntity page = (BankEntity) other.getSerializableExtra("help");
        assertEquals("http://h/a.html", page.getUrl());
        assertTrue(page.getUsesWebNavBar());
        // Only the value 1 turns the navbar on, so "yes" gives false; the path without the
        // trailing slash is routed the same way.
        link.setData(Uri.parse("xiaofeixia://app/openUrl?url=" + Uri.encode("http://h/a.html") + "&usesWebNavbar=yes"));
        buildActivity(MainActivity.class, link).setup();
        assertFalse(((BankEntity) shadowOf(app()).getNextStartedActivity().getSerializableExtra("help")).getUsesWebNavBar());
    }

    @Test
    public void j23NewerAppVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // Raising the server's appVersion to 1.0.1 with a forced update makes the splash's version
        // check find a newer app; finally restores 1.0.0 and 0 because the server lives for the
        // whole test class.
        JsonObject version = server.state().getAsJsonObject("appVersion");
        version.addProperty("appVersion", "1.0.1");
        version.addProperty("isEnforceUpdate", 1);
        try {
            buildActivity(WelcomeActivity.class).setup();
            // The zip download service starts during setup, while the apk download starts only
            // after the version answer, hence the await.
            assertEquals(DownloadZipService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
            Intent[] service = new Intent[1];
            await(() -> (service[0] = shadowOf(app()).getNextStartedService()) != null);
            assertEquals(DownloadApkService.class.getName(), service[0].getComponent().getClassName());
            assertEquals(server.baseUrl() + "download/app.apk", service[0].getStringExtra("apk_download_url"));

            // Starting the apk service by hand runs its download; the await consumes started
            // activities until one is InstallApkDialogActivity, dropping any others.
            Robolectric.buildService(DownloadApkService.class, service[0]).create().startCommand(0, 1);
            Intent[] install = new Intent[1];
            await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                    && install[0].getComponent().getClassName().equals(InstallApkDialogActivity.class.getName()));
            File apk = (File) install[0].getSerializableExtra("installFile");
            // The downloaded file must hold exactly the bytes the server serves for the apk.
            assertEquals("stand-in apk bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            InstallApkDialogActivity dialog = buildActivity(InstallApkDialogActivity.class, install[0]).setup().get();
            // A forced update hides the cancel button and ignores a touch outside, so the dialog
            // stays open.
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_install_cancel).getVisibility());
            assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_install_title)).getText().toString());
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            assertFalse(dialog.isFinishing());
            // started without the file, confirming just closes it
            InstallApkDialogActivity bare = buildActivity(InstallApkDialogActivity.class).setup().get();
            bare.findViewById(R.id.tv_install_confirm).performClick();
            assertTrue(bare.isFinishing());
        } finally {
            version.addProperty("appVersion", "1.0.0");
            version.addProperty("isEnforceUpdate", 0);
        }
    }
}
