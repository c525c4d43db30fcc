/*
 * Declares the failure callback that ResponseCallback and StringCallback both inherit.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.callbacks;

import com.squareup.okhttp.Request;

public interface BaseCallback {

    void onFailure(Request request, Exception e);

}
