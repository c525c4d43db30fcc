/*
 * Sends a multipart request to new_jianghu/replyAdd from its constructor, with postId and content
 * as text fields and the images attached through postMultipart.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ReplyAdd extends PostRequest {

    /**
     * Multipart: postId, content and each image as a part named "images".
     */
    public ReplyAdd(List<File> images, String postId, String content, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("content", content);
        // postMultipart rather than post, so the files travel with the text fields.
        super.postMultipart(params, "images", images, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/replyAdd";
    }
}
