package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Multipart POST of the files to an absolute url (the upload url a page hands in); each part is
 * named by its map key.
 */
public class UploadPic {

    public UploadPic(String url, LinkedHashMap<String, File> files, StringCallback callback) {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        OkHttpClientManager.getInstance().enqueue(new Request.Builder().url(url).post(multipart.build()), null, callback);
    }
}
