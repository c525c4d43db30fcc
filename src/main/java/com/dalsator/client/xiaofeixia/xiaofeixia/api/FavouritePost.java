/*
 * Posts postId and flag to new_jianghu/favouritePost once built, and the reply goes to the
 * callback.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.util.HashMap;

public class FavouritePost extends PostRequest {

    public FavouritePost(String postId, String flag, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("postId", postId);
        // The flag is passed through untouched; the caller chooses its value.
        params.put("flag", flag);
        super.post(params, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/favouritePost";
    }
}
