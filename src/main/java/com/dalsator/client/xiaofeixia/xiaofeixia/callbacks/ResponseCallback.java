/*
 * Callback for requests whose success handler gets the OkHttp Response object, with failure
 * handling inherited from BaseCallback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.callbacks;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class ResponseCallback implements BaseCallback {

    @Override
    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

}
