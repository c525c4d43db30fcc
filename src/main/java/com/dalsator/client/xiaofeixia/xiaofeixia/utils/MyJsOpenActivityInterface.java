/*
 * Callback that receives a Context for opening an activity on request.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;

public interface MyJsOpenActivityInterface {
    void openActivity(Context context);
}
