/*
 * Sends a multipart request to new_jianghu/createPost from its constructor. Title, content and
 * questionType go as text fields, and the image files are attached through postMultipart.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CreatePost extends PostRequest {

    /**
     * Multipart: title, content, questionType ("qa" or "any") and each image as a part named "images".
     */
    public CreatePost(List<File> images, String title, String content, String questionType, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("questionType", questionType);
        // Unlike the plain requests, this uses postMultipart so files travel together with the
        // fields.
        super.postMultipart(params, "images", images, callback);
    }

    @Override
    public String getUrl() {
        return "new_jianghu/createPost";
    }
}
