/*
 * Calls the request classes directly, without a screen, and reads their raw string replies through
 * one shared slot that a StringCallback fills. Each reply is awaited and parsed with Gson into the
 * entity under test.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMessageNumber;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PostListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PostSearchRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MessageNumberEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import org.junit.Test;

/** The Application's network layer against the server stand-in: base URL, form params, common params, paging. */
public class NetworkTest extends StandInTest {
    /**
     * A one-element array, so the anonymous callback can write the reply that the test thread
     * reads.
     */
    private final String[] answer = new String[1];

    private StringCallback callback() {
        // Cleared before each request, so the await below cannot pick up the previous reply.
        answer[0] = null;
        return new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Failures land in the same slot, so the await ends on them too instead of waiting
                // on.
                answer[0] = "failure " + e;
            }

            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        };
    }

    /**
     * Overloads the base class's condition await and calls it with a lambda.
     */
    private <T> T await(Class<T> type) {
        await(() -> answer[0] != null);
        return new Gson().fromJson(answer[0], type);
    }

    @Test
    public void pagesPostsByItemsAlreadyLoaded() {
        // The second argument is the count already loaded: "0" returns the first 10 training posts
        // and "10" the remaining 2.
        new PostListRequest("training", "0", callback());
        assertEquals(10, await(JianghuPostListEntity.class).getPostList().size());
        new PostListRequest("training", "10", callback());
        assertEquals(2, await(JianghuPostListEntity.class).getPostList().size());
    }

    @Test
    public void skipsNullParamsAndSendsTheAccountOnlyWhenLoggedIn() {
        // A null first argument still yields results for the keyword.
        new PostSearchRequest(null, "产品", callback());
        assertTrue(await(JianghuPostListEntity.class).getPostList().size() > 0);
        // Before login the error code is 10001; after login("1001") it is 10000 and the number is
        // 3.
        new GetMessageNumber(callback());
        assertEquals(10001, await(MessageNumberEntity.class).getErrorCode());
        login("1001");
        new GetMessageNumber(callback());
        MessageNumberEntity count = await(MessageNumberEntity.class);
        assertEquals(10000, count.getErrorCode());
        assertEquals(3, count.getNumber());
    }
}
