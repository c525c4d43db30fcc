/*
 * Tests the topic-group screens, each opened with a group entity parsed from JSON. Group 1 has
 * forze 1 and a topic count of 2; any other id has forze 0 and a count of 1. addTopic appends
 * posts to the server state so later list loads see them. scrollToEnd calls the list's own scroll
 * listener to trigger loading the next page. Follow toggles are checked against the account's
 * following array on the server. The followType and from extras are checked on the result handed
 * back to the caller.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.HotTopicFollowActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.HotTopicUnFollowActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InputTopicActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.FollowGroupList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.GroupList;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.TopicExcerptList;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;

/** J17: a topic group's header, topics (paged), follow toggle, topic and new-post navigation, result to the caller. */
public class HotTopicTest extends StandInTest {

    /**
     * Builds the entity with Gson from loose JSON (unquoted keys and values parse), puts it under
     * the given extra key, and starts the activity. For groupId 2 this gives the name 新人成长营,
     * topicCount 1 and forze 0.
     */
    private static <T extends Activity> T open(Class<T> type, String key, Class<? extends Serializable> entity, int groupId) {
        String json = "{groupId:" + groupId + ",groupName:'" + (groupId == 1 ? "飞侠总群" : "新人成长营") + "',description:d,ico:'"
                + server.baseUrl() + "img/g.png',topicCount:" + (groupId == 1 ? 2 : 1) + ",replyCount:3,forze:" + (groupId == 1 ? 1 : 0) + "}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, new Gson().fromJson(json, entity));
        return buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void addTopic(int postId, int groupId) {
        // creationTime is 1700000000000 minus the postId, so a higher id gets an earlier time;
        // 7102 is 1 ms earlier than 7101.
        server.state().getAsJsonArray("posts").add(new JsonParser().parse("{postId:" + postId + ",channelCode:group,groupId:" + groupId
                + ",title:t" + postId + ",creationTime:" + (1700000000000L - postId) + ",replyCount:0,viewCount:0,flags:0}"));
    }

    /** The list reports its end and comes to rest, as after a fling to the bottom. */
    private static void scrollToEnd(ListView list) {
        // ListView has no getter for its scroll listener, so the private field is read by
        // reflection. onScroll with first item 0 and visible count equal to the total reports the
        // last item as shown. The IDLE state change then reports that scrolling has stopped.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        l.onScroll(list, 0, list.getCount(), list.getCount());
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void showsTheGroupTogglesFollowOpensTopicsAndReturnsTheState() {
        login("1001");
        // This array is the live server state. Adding 2 before opening makes user 1001 already
        // follow group 2, so the first follow tap below unfollows.
        JsonArray following = server.account("1001").getAsJsonArray("following");
        following.add(2);
        HotTopicFollowActivity a = open(HotTopicFollowActivity.class, "FollowGroup", FollowGroupList.FollowGroupListEntity.class, 2);
        assertEquals("新人成长营", text(a, R.id.tv_title_name));
        assertEquals("1", text(a, R.id.tv_header_topic_count));
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getCount() == 2);

        // Position 1 opens post 7101 for a result. The post returned in changeCollect updates the
        // matching list item's reply count to 4.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("7101", detail.getStringExtra("postid"));
        JianghuPostListInfo post = new Gson().fromJson("{postId:7101,replyCount:4}", JianghuPostListInfo.class);
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("changeCollect", post));
        assertEquals(4, ((TopicExcerptList.TopicExcerptListEntity) list.getItemAtPosition(1)).getReplyCount());

        a.findViewById(R.id.img__header_guanzhu).performClick();
        await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(following.contains(new JsonPrimitive(2)));
        a.findViewById(R.id.img__header_guanzhu).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(following.contains(new JsonPrimitive(2)));

        a.findViewById(R.id.ll_right).performClick();
        Intent input = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(InputTopicActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(2, input.getIntExtra("groupId", 0));
        // The post is added before the result arrives, so the reload that follows
        // InputTopicActivity's return counts 2 topics instead of 1.
        addTopic(7102, 2);
        shadowOf(a).receiveResult(input, Activity.RESULT_OK, new Intent());
        await(() -> text(a, R.id.tv_header_topic_count).equals("2"));

        // Leaving through ll_left sets RESULT_OK, and "from" names this screen as Follow.
        a.findViewById(R.id.ll_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("followType"));
        assertEquals("Follow", shadowOf(a).getResultIntent().getStringExtra("from"));
    }

    @Test
    public void aFrozenGroupCannotBeUnfollowedAndPagingStopsAtAnEmptyPage() {
        login("1001");
        // Ten more topics in group 1 give enough rows to need a second page.
        for (int i = 1; i <= 10; i++) addTopic(7200 + i, 1);
        HotTopicFollowActivity a = open(HotTopicFollowActivity.class, "FollowGroup", FollowGroupList.FollowGroupListEntity.class, 1);
        // Group 1 has forze 1, so the tap only shows a toast, and the server still lists 1 in
        // following.
        a.findViewById(R.id.img__header_guanzhu).performClick();
        assertEquals("此话题不支持取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(server.account("1001").getAsJsonArray("following").contains(new JsonPrimitive(1)));

        ListView list = a.findViewById(R.id.listview);
        // The first scroll grows the list from 11 to 13 entries. The second scroll's load adds
        // nothing. Once that load ends (mIsLoading, read by reflection, turns false), a third
        // scroll must leave the page field at 2.
        await(() -> list.getCount() == 11);
        scrollToEnd(list);
        await(() -> list.getCount() == 13);
        scrollToEnd(list);
        await(() -> !(Boolean) ReflectionHelpers.getField(a.findViewById(R.id.container_loadmore), "mIsLoading"));
        scrollToEnd(list);
        assertEquals(2, (int) ReflectionHelpers.getField(a, "page"));
    }

    @Test
    public void theNotFollowedScreenFollowsAndReturnsTheState() {
        login("1002");
        HotTopicUnFollowActivity a = open(HotTopicUnFollowActivity.class, "Group", GroupList.GroupListEntity.class, 2);
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getCount() > 1);
        a.findViewById(R.id.img__header_guanzhu).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.account("1002").getAsJsonArray("following").contains(new JsonPrimitive(2)));
        // The back press returns the same followType as the followed screen, with from set to
        // "Group".
        a.onBackPressed();
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("followType"));
        assertEquals("Group", shadowOf(a).getResultIntent().getStringExtra("from"));
    }
}
