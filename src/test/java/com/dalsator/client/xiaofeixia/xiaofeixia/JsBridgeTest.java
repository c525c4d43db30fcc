/*
 * Checks the main screen's JavaScript bridge. send passes a JSON command string to the object
 * registered as xfxForAndroid on the main WebView and then idles the main looper. Replies reach
 * the page as javascript:window.xfxBridge.respond(...) URLs loaded into that WebView, and answer
 * reads the latest one. Each test starts logged in as 1001 with MainActivity already set up. A
 * command is judged by the screen it starts, the popup it shows, or the reply it loads.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.MainActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.JavaScriptUtils;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.PopRvShareWin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

/** J5: the page's commands to xfxForAndroid on the main screen, answered through window.xfxBridge. */
public class JsBridgeTest extends StandInTest {
    private MainActivity main;
    private WebView web;

    /**
     * Runs before each test, so main and web are fresh for every command sequence.
     */
    @Before
    public void openMain() {
        login("1001");
        main = buildActivity(MainActivity.class).setup().get();
        web = main.findViewById(R.id.wv_main);
    }

    /**
     * The params text is pasted into the JSON unescaped, so it must already be valid JSON.
     */
    private void send(String command, String params) {
        ((JavaScriptUtils) shadowOf(web).getJavascriptInterface("xfxForAndroid"))
                .sendCommand("{\"command\":\"" + command + "\",\"params\":" + params + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest load is kept, so a reply must be read before another command replaces it.
     */
    private String answer() {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void j5CommandsOpenScreensStoreValuesAndAnswerThePage() {
        send("openNewWebview", "{\"url\":\"http://h/b.html\",\"usesWebNavbar\":true}");
        // openNewWebview passes the url and usesWebNavbar to OtherActivity inside a BankEntity
        // under "help".
        BankEntity page = (BankEntity) next(OtherActivity.class).getIntent().getSerializableExtra("help");
        assertEquals("http://h/b.html", page.getUrl());
        assertTrue(page.getUsesWebNavBar());

        send("openTopic", "{\"postId\":\"302\"}");
        Intent[] topic = new Intent[1];
        // openTopic starts its screen later, so the test polls for it. The intent is kept in a
        // one-element array because a lambda cannot assign a local variable.
        await(() -> (topic[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TopicDetailActivity.class.getName(), topic[0].getComponent().getClassName());
        assertEquals(302, ((JianghuPostListInfo) topic[0].getSerializableExtra("postdetail")).getPostId());

        send("setInMemoryValue", "{\"key\":\"draft\",\"value\":{\"n\":2}}");
        send("getInMemoryValue", "{\"key\":\"draft\"}");
        // The stored value comes back unchanged as a JSON object inside the reply.
        assertEquals("javascript:window.xfxBridge.respond({\"command\":\"getInMemoryValue\",\"response\":{\"n\":2}})", answer());

        send("showActionsMenu", "{\"actions\":[\"wx\",\"fzlj\"],\"data\":{\"url\":\"http://h/c.html\",\"title\":\"C\"}}");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof PopRvShareWin);
        assertTrue(menu.isShowing());

        // 保存到相册 with an image address whose last segment has no dot
        send("showActionsMenu", "{\"actions\":[\"bcdxc\"],\"url\":\"" + server.baseUrl() + "qr/poster\"}");
        // The RecyclerView creates its children only after it is measured and laid out. It is
        // sized to 800x200 so its first item exists and can be clicked.
        RecyclerView row = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_share);
        row.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 800, 200);
        row.getChildAt(0).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));

        send("noSuchCommand", "{}");
        assertEquals("javascript:window.xfxBridge.respond({command:\"noSuchCommand\", noImpl: true})", answer());
    }

    @Test
    public void j5UploadImagePicksAPhotoUploadsItAndAnswers() throws Exception {
        // uploadImage first starts PhotoPickerActivity for a result. The upload starts only when
        // the picked path comes back.
        send("uploadImage", "{\"uploadUrl\":\"" + server.baseUrl() + "upload/pic\",\"crops\":false}");
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(main.getCacheDir(), "p.jpg");
        // The file content is plain bytes; only that it uploads and the returned address is
        // checked.
        Files.write(photo.toPath(), "jpeg bytes".getBytes("UTF-8"));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        await(() -> answer().contains("\"command\":\"uploadImage\""));
        // The regex takes the first entry of urls from the reply and turns \/ back into /, so the
        // address can be compared with the server base URL.
        String url = answer().replaceAll("(?s).*\"urls\":\\[\"([^\"]+)\".*", "$1").replace("\\/", "/");
        assertTrue(url, url.startsWith(server.baseUrl() + "upload/files/"));
    }
}
