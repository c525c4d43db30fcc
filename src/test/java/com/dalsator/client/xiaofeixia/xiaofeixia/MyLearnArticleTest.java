package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.MyLearnArticleActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J16: my questions and my answers, each paged; a question opens its post, an answer fetches its post first. */
public class MyLearnArticleTest extends StandInTest {

    private static View tab(MyLearnArticleActivity a, int i) {
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        return tabs.get(i).getView();
    }

    private static JianghuPostListInfo openedPost() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (JianghuPostListInfo) intent.getSerializableExtra("postdetail");
    }

    @Test
    public void listsQuestionsAndAnswersAndOpensTheirPosts() {
        login("1001");
        for (int i = 1; i <= 10; i++)
            server.state().getAsJsonArray("posts").add(new JsonParser().parse("{postId:" + (3100 + i) + ",channelCode:qa,authorId:1001,title:q" + i
                    + ",creationTime:" + (1700000600000L - i) + "}"));
        MyLearnArticleActivity a = Robolectric.buildActivity(MyLearnArticleActivity.class).setup().get();
        PullToRefreshLayout questions = tab(a, 0).findViewById(R.id.refresh_view);
        ListView qList = (ListView) questions.getPullableView();
        await(() -> qList.getAdapter() != null && qList.getAdapter().getCount() == 10);
        MyCollectionTest.pullUp(questions);
        await(() -> qList.getAdapter().getCount() == 11);
        qList.performItemClick(null, 0, 0);
        assertEquals(301, openedPost().getPostId());

        ListView aList = (ListView) ((PullToRefreshLayout) tab(a, 1).findViewById(R.id.refresh_view)).getPullableView();
        await(() -> aList.getAdapter() != null && aList.getAdapter().getCount() == 2);
        aList.performItemClick(null, 1, 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(301, openedPost().getPostId());
    }

    @Test
    public void showsTheEmptyTextsWhenThereAreNone() {
        JsonObject fresh = new JsonParser().parse("{agentId:1004,account:'13800000004',token:'token-1004',favoured:[],collected:{},following:[]}").getAsJsonObject();
        server.state().getAsJsonArray("accounts").add(fresh);
        login("1004");
        MyLearnArticleActivity a = Robolectric.buildActivity(MyLearnArticleActivity.class).setup().get();
        await(() -> ((TextView) tab(a, 0).findViewById(R.id.tv_empty)).getText().toString().equals("暂无提问"));
        await(() -> ((TextView) tab(a, 1).findViewById(R.id.tv_empty)).getText().toString().equals("暂无回答"));
        assertEquals(View.VISIBLE, tab(a, 1).findViewById(R.id.ll_replyempty).getVisibility());
    }
}
