/*
 * Opens the web page screens and the settings screen and checks which URL each WebView loads,
 * which title it shows, and how their WebViewClients route links. Each screen is built through
 * Robolectric, and its WebView is read through its shadow for the last loaded URL, the client and
 * the JavaScript interface. Further tests cover the help page's bridge answering an unknown
 * command, clearing the cache with its size toast, the notification status text, and the loading
 * dialog being dismissed when its screen is destroyed.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.AboutActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.HelpActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.SettingActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.SettingDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.webviewjsbridge.WebViewJSBridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J6 web page screens and J7 settings. */
public class WebScreensTest extends StandInTest {

    /**
     * Sets the component on the intent it is given, so callers pass only extras; setup() runs the
     * screen through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        return buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Gives the last URL handed to the WebView, "javascript:" calls included, which the bridge
     * check relies on.
     */
    private static String loaded(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title_name)).getText().toString();
    }

    @Test
    public void j6WebScreensLoadTheirPages() {
        // The first two BankEntity values are the page URL and the title, as the assertions show.
        OtherActivity other = open(OtherActivity.class, new Intent().putExtra("help", new BankEntity("http://h/a.html", "标题A", false, "")));
        assertEquals("http://h/a.html", loaded(other, R.id.wv_other));
        assertEquals("标题A", title(other));
        // The third value set to true hides the whole title bar.
        other = open(OtherActivity.class, new Intent().putExtra("help", new BankEntity("http://h/b.html", "B", true, "")));
        assertEquals(View.GONE, other.findViewById(R.id.rl_title_bar).getVisibility());

        assertEquals(server.baseUrl() + "v4/#/about-app", loaded(open(AboutActivity.class, new Intent()), R.id.web_about));
        HelpActivity help = open(HelpActivity.class, new Intent());
        assertTrue(HelpActivity.HELP_URL.endsWith("kezhan/helpCenter"));
        assertEquals(HelpActivity.HELP_URL, loaded(help, R.id.wv_help));
        assertEquals("帮助中心", title(help));
        // links: the app's pages (server, offline package) stay in the page, other sites go to the browser
        WebView web = help.findViewById(R.id.wv_help);
        // A false return from shouldOverrideUrlLoading keeps the link in this WebView; a true one
        // means the screen handled it itself.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, server.baseUrl() + "kezhan/helpDetail"));
        assertFalse(client.shouldOverrideUrlLoading(web, "file://" + help.getFilesDir().getAbsolutePath() + "/"
                + server.baseUrl().replaceAll("/|:", "_") + "/www/index.html"));
        // Any other site is handed off: the screen starts an ACTION_VIEW intent carrying that URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        Intent browser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
        // the help page's commands are answered on that page
        ((WebViewJSBridge) shadowOf(web).getJavascriptInterface("xfxForAndroid")).sendCommand("{\"command\":\"noSuchCommand\"}");
        // The bridge's answer is posted to the main looper, so it is run before the loaded URL is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An unknown command is still answered, on the same page, with noImpl set to true.
        assertEquals("javascript:window.xfxBridge.respond({command:\"noSuchCommand\", noImpl: true})", loaded(help, R.id.wv_help));

        // The "intent" extra picks the page: 1 gives the company introduction, 2 the service
        // agreement.
        SettingDetailActivity company = open(SettingDetailActivity.class, new Intent().putExtra("intent", 1));
        assertEquals(SettingDetailActivity.companyInfoUrl, loaded(company, R.id.wv_settingdetail));
        assertEquals("公司介绍", title(company));
        web = company.findViewById(R.id.wv_settingdetail);
        client = shadowOf(web).getWebViewClient();
        // Sub-pages under the company URL stay in the page.
        assertFalse(client.shouldOverrideUrlLoading(web, SettingDetailActivity.companyInfoUrl + "/team"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals("https://other.example/page", shadowOf(company).getNextStartedActivity().getDataString());
        SettingDetailActivity agreement = open(SettingDetailActivity.class, new Intent().putExtra("intent", 2));
        assertTrue(SettingDetailActivity.agreementUrl.endsWith("f7/feixia-agreement.html"));
        assertEquals(SettingDetailActivity.agreementUrl, loaded(agreement, R.id.wv_settingdetail));
        assertEquals("服务协议", title(agreement));
    }

    @Test
    public void j7SettingsShowNotificationStatusClearCacheAndOpenAbout() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // Notifications are enabled by default, so the status reads as switched on.
        assertEquals("已开启", ((TextView) settings.findViewById(R.id.tv_msg)).getText().toString());
        File cached = new File(settings.getCacheDir(), "page.bin");
        // 3072 bytes make 3 KB; the regex accepts a whole number or one decimal, such as
        // "共清除3KB的缓存" or "共清除3.5KB的缓存", so other cache files can change the figure.
        Files.write(cached.toPath(), new byte[3072]);
        settings.findViewById(R.id.rl_clearcache).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("共清除\\d+(\\.\\d)?KB的缓存"));
        assertFalse(cached.exists());
        settings.findViewById(R.id.rl_settingsabout).performClick();
        next(AboutActivity.class);

        // The status is read when the screen opens, so a new settings screen is needed to see it
        // switched off.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("已关闭", ((TextView) open(SettingActivity.class, new Intent()).findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void j6PageLoadingShowsItsDialogOnTheScreenStillOpen() {
        // Company page, so the screen starts loading as soon as it opens.
        Intent company = new Intent(RuntimeEnvironment.getApplication(), SettingDetailActivity.class).putExtra("intent", 1);
        ActivityController<SettingDetailActivity> closed = buildActivity(SettingDetailActivity.class, company).setup();
        WebView web = closed.get().findViewById(R.id.wv_settingdetail);
        // Page start is what shows the loading dialog.
        shadowOf(web).getWebViewClient().onPageStarted(web, SettingDetailActivity.companyInfoUrl, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        closed.destroy(); // left while its page was still loading
        // Destroying the screen must also dismiss its dialog, or it would stay shown over a screen
        // that is gone.
        assertFalse(loading.isShowing());

        web = open(SettingDetailActivity.class, company).findViewById(R.id.wv_settingdetail);
        shadowOf(web).getWebViewClient().onPageStarted(web, SettingDetailActivity.companyInfoUrl, null);
        // A reopened screen shows a new dialog of its own rather than the old one.
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
