/*
 * Callback that receives a Context so the implementer can delete a post.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;

public interface MyJsDeletePostInterface {
    void deletePost(Context context);
}
