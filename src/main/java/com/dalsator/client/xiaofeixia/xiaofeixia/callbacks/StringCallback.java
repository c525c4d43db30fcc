/*
 * Callback whose success handler gets the response as a String; CommentTopicActivity parses it
 * with Gson.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.callbacks;

import com.squareup.okhttp.Request;

public abstract class StringCallback implements BaseCallback {

    @Override
    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(String response);

}
