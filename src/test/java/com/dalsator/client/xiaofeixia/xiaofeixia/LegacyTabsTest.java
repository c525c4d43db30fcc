/*
 * Exercises the older tab screen. Each tab fragment keeps its WebView in a static field, which the
 * tests read to check loaded URLs, fragment visibility, back navigation and the page's file
 * chooser. Gallery returns its static path for any query, so a picked content URI resolves to a
 * real png file. Registered again under the media authority, Gallery also serves the camera path.
 * The offline test clears connectivity and puts it back at the end.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.NetWorkActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.KeZhanFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XiaoFeiXiaFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.XuanShangFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.XfxMenuBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/** J26 the legacy tab screen (activity.MainActivity): three web tabs, offline, back through history, gallery upload. */
public class LegacyTabsTest extends StandInTest {

    /** The device's gallery: one image, by its file path; as "media" it takes the camera's output file. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before the provider is registered, and returned for every query.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * The row holds one value, so the caller's projection must have exactly one column. That
         * column then reads as the file path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public Bundle call(String m, String arg, Bundle extras) { return new Bundle(); }
    }

    /**
     * Idling after the click lets the fragment switch and the page loads finish before the test
     * checks them.
     */
    static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j26TabsSwitchBackStepsHistoryAndGalleryUploads() throws Exception {
        MainActivity a = buildActivity(MainActivity.class).setup().get();
        WebView home = XiaoFeiXiaFragment.xiaoFeiXiaHomeView;
        assertEquals("http://app.example/feixia/index", shadowOf(home).getLastLoadedUrl());
        // Finishing the home page's load marks it as loaded. When the home tab comes back, the
        // screen then evaluates the appHook script checked below.
        shadowOf(home).getWebViewClient().onPageFinished(home, "http://app.example/feixia/index");

        tab(a, R.id.xfx_xuanshang_layout);
        assertEquals("http://app.example/rewards/index", shadowOf(XuanShangFragment.xuanShangWebView).getLastLoadedUrl());
        assertTrue(XfxMenuBar.xiaoFeiXiaFragment.isHidden());
        tab(a, R.id.xfx_kezhan_layout);
        WebView kezhan = KeZhanFragment.keZhanWebView;
        assertEquals("http://app.example/kezhan/home", shadowOf(kezhan).getLastLoadedUrl());
        tab(a, R.id.xfx_menubar_home_layout);
        assertTrue(XfxMenuBar.xiaoFeiXiaFragment.isVisible());
        assertEquals("window.appHook && appHook()", shadowOf(home).getLastEvaluatedJavascript()); // page was loaded

        // back walks the shown tab's history, then only warns
        tab(a, R.id.xfx_kezhan_layout);
        // While the tab's WebView can go back, the back key steps its history once. Once it
        // cannot, the key only shows the exit warning.
        shadowOf(kezhan).setCanGoBack(true);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(kezhan).getGoBackInvocations());
        shadowOf(kezhan).setCanGoBack(false);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // the page's file input: 图库, a picked png goes back to the page as a compressed copy
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real png is written so compression has an image it can decode.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        Gallery.path = png.getPath();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media.test";
        Robolectric.buildContentProvider(Gallery.class).create(info);
        Uri[][] got = new Uri[1][];
        // The callback stores what the page receives in a one-element array, since a lambda cannot
        // assign a local variable.
        ValueCallback<Uri[]> page = v -> got[0] = v;
        shadowOf(kezhan).getWebChromeClient().onShowFileChooser(kezhan, page, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/1")));
        // The page gets the compressed copy, not the picked file's path.
        assertTrue(got[0][0].getPath().endsWith("/fuiou_wmp/temp/compress.jpg"));
        assertTrue(new File(got[0][0].getPath()).length() > 0);

        // back on the 相机/图库 dialog, or a camera closed without a photo, answers the page with no file
        got[0] = new Uri[0];
        shadowOf(kezhan).getWebChromeClient().onShowFileChooser(kezhan, page, null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got[0]);
        got[0] = new Uri[0];
        // Gallery is registered again under the media authority so that the camera path's media
        // requests reach it.
        info.authority = "media";
        Robolectric.buildContentProvider(Gallery.class).create(info);
        shadowOf(kezhan).getWebChromeClient().onShowFileChooser(kezhan, page, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera with no data must still answer the page, here with null.
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void j26RecreatedScreenHighlightsTheTappedTabAndShowsItsHome() {
        // The kezhan tab is chosen before recreate. After recreation, tapping it must still color
        // its label xfx_textview_color, and home must show again.
        ActivityController<MainActivity> c = buildActivity(MainActivity.class).setup();
        tab(c.get(), R.id.xfx_kezhan_layout);
        c.recreate();
        MainActivity a = c.get();
        tab(a, R.id.xfx_kezhan_layout);
        assertEquals(a.getResources().getColor(R.color.xfx_textview_color), ((TextView) a.findViewById(R.id.tv_kezhan)).getCurrentTextColor());
        tab(a, R.id.xfx_menubar_home_layout);
        assertTrue(XfxMenuBar.xiaoFeiXiaFragment.isVisible());
    }

    @Test
    public void j26OfflineOpensTheNetworkScreen() {
        // The current network info is saved, cleared for the screen's start, and restored at the
        // end.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = buildActivity(MainActivity.class).setup().get();
        // Starting with no active network launches NetWorkActivity for a result.
        assertEquals(NetWorkActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }
}
