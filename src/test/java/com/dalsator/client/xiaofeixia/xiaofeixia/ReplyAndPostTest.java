/*
 * Covers writing on posts. Replies start from the detail screen on CommentTopicActivity, new posts
 * and questions use InputTopicActivity, and each screen's refused inputs are tested. The helpers
 * reach the rich editor's first text field and answer the photo picker with a temporary PNG file.
 * Others open the reply screen while keeping its request for routing the result back, read the
 * newest post from server state, and check a title through the search screen.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.CommentTopicActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InputTopicActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.SearchActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

/** J13 reply to a post (CommentTopicActivity), J14 new post and question (InputTopicActivity), and their refusals. */
public class ReplyAndPostTest extends StandInTest {

    /** The first text field of the screen's rich editor. */
    static EditText body(Activity a) {
        // Relies on the editor's first child being a group whose first child is the text field;
        // any other layout of richText breaks the casts.
        return (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.richText)).getChildAt(0)).getChildAt(0);
    }

    /** Taps the image button; the photo picker answers with a real image file. */
    static void pickImage(Activity a) throws Exception {
        // A temp file with a .png suffix, filled with the decoded bytes of the embedded Base64
        // constant.
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        // The button must start PhotoPickerActivity for a result; that result then carries the
        // file's path.
        a.findViewById(R.id.img_select_img).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The path goes under "SELECTED_PHOTOS" as an ArrayList holding one path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(f.getPath()))));
    }

    /** The detail screen's reply button opens the reply screen; its result goes back to the detail screen. */
    static CommentTopicActivity reply(TopicDetailActivity detail, Intent[] request) {
        PostDetailTest.click(detail.findViewById(R.id.rl_reply));
        // The request is kept in the caller's array so the reply screen's result can later be
        // passed back to the detail screen.
        request[0] = shadowOf(detail).getNextStartedActivityForResult().intent;
        return buildActivity(CommentTopicActivity.class, request[0]).setup().get();
    }

    static JsonObject newestPost() {
        JsonArray posts = server.state().getAsJsonArray("posts");
        // The last entry of the posts array is the newest only as long as the server appends new
        // posts.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    /** Searches a channel on the search screen; true when the first hit has this title. */
    static boolean listed(String channel, String title) {
        // Typing the title and sending IME_ACTION_DONE runs the search in the given channel.
        SearchActivity s = buildActivity(SearchActivity.class, new Intent().putExtra("channelCode", channel)).setup().get();
        ((EditText) s.findViewById(R.id.edit_search)).setText(title);
        ((EditText) s.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView lv = s.findViewById(R.id.lv_search);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        Adapter ad = lv.getAdapter();
        // When the list has headers or footers its adapter is a HeaderViewListAdapter, so it is
        // unwrapped first.
        LearnContentLvAdapter posts = (LearnContentLvAdapter) (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad);
        // Only the first hit is compared, so the title has to rank first in the channel.
        return title.equals(posts.getPost(0).getTitle());
    }

    @Test
    public void j13ReplyWithImageIsCountedEmptyRefusedDraftDiscarded() throws Exception {
        login("1001");
        TopicDetailActivity detail = PostDetailTest.openFromPage(302);
        int before = server.replies(302).size();
        Intent[] request = new Intent[1];
        CommentTopicActivity c = reply(detail, request);
        // Sending with an empty body is refused with a toast, and nothing is posted.
        c.findViewById(R.id.ll_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        body(c).setText("说得好");
        pickImage(c);
        c.findViewById(R.id.ll_right).performClick();
        await(c::isFinishing);
        assertEquals(before + 1, server.replies(302).size());
        JsonObject r = server.replies(302).get(before);
        // The stored content holds both the typed text and an img tag for the picked image, and
        // images has one entry.
        assertTrue(r.get("content").getAsString().contains("说得好") && r.get("content").getAsString().contains("<img"));
        assertEquals(1, r.getAsJsonArray("images").size());
        // Once the result is passed back, the detail screen shows 2 replies.
        shadowOf(detail).receiveResult(request[0], shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("已有2人回复", PostDetailTest.text(detail, R.id.tv_text));

        // a draft thrown away is no reply
        CommentTopicActivity d = reply(detail, request);
        body(d).setText("草稿");
        // The left button on a non-empty draft asks for confirmation; the dialog's positive button
        // discards the draft.
        d.findViewById(R.id.ll_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isFinishing());
        // The discarded draft's result leaves the count at 2 and the server's replies unchanged.
        shadowOf(detail).receiveResult(request[0], shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("已有2人回复", PostDetailTest.text(detail, R.id.tv_text));
        assertEquals(before + 1, server.replies(302).size());

        // a reply the server refuses (the login went meanwhile) keeps the screen and its draft
        CommentTopicActivity e = reply(detail, request);
        body(e).setText("再说一次");
        // Clearing the saved account makes the server refuse the reply.
        Spf.put(SpfKey.account, "");
        e.findViewById(R.id.ll_right).performClick();
        await(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open and keeps the typed text.
        assertFalse(e.isFinishing());
        assertEquals("再说一次", body(e).getText().toString());
    }

    @Test
    public void j14NewPostAndQuestionListInTheirChannels() throws Exception {
        login("1001");
        // With no "title" extra, the screen posts to the event channel.
        InputTopicActivity a = buildActivity(InputTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputTopicActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_title)).setText("新活动报名");
        body(a).setText("周日上午");
        pickImage(a);
        a.findViewById(R.id.ll_right).performClick();
        await(a::isFinishing);
        assertEquals("event", newestPost().get("channelCode").getAsString());
        // The picked image became the post's one attachment.
        assertEquals(1, newestPost().getAsJsonArray("attachments").size());
        // The new post is searched for in its channel and has to be the first hit.
        assertTrue(listed("event", "新活动报名"));

        // The "title" extra 提问 switches the screen to questions, which are stored under the qa
        // channel.
        InputTopicActivity q = buildActivity(InputTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputTopicActivity.class).putExtra("title", "提问")).setup().get();
        ((EditText) q.findViewById(R.id.et_title)).setText("客户犹豫怎么办");
        body(q).setText("求经验");
        q.findViewById(R.id.ll_right).performClick();
        await(q::isFinishing);
        assertEquals("qa", newestPost().get("channelCode").getAsString());
        assertTrue(listed("qa", "客户犹豫怎么办"));
    }

    @Test
    public void overLongTitleOrBodyIsRefused() {
        login("1001");
        // The post count is recorded to prove that neither refused submit added a post.
        int posts = server.state().getAsJsonArray("posts").size();
        InputTopicActivity a = buildActivity(InputTopicActivity.class).setup().get();
        EditText title = a.findViewById(R.id.et_title);
        // 31 characters, one over the 30 limit, is refused with the title toast.
        title.setText(new String(new char[31]).replace('\0', '标'));
        body(a).setText("正文");
        a.findViewById(R.id.ll_right).performClick();
        assertEquals("标题不能超过30个字", ShadowToast.getTextOfLatestToast());
        // 30 characters passes the title check, so the refusal now comes from the 1001-character
        // body, one over 1000.
        title.setText(new String(new char[30]).replace('\0', '标'));
        body(a).setText(new String(new char[1001]).replace('\0', '字'));
        a.findViewById(R.id.ll_right).performClick();
        assertEquals("内容不能超过1000字", ShadowToast.getTextOfLatestToast());
        // Idling runs anything queued; after that the post count must be unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(posts, server.state().getAsJsonArray("posts").size());
    }
}
