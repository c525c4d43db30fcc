package com.dalsator.client.xiaofeixia.xiaofeixia.api;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * Downloads the file at an absolute url into destDir (file name = last path segment);
 * onResponse gets the saved file's path.
 */
public class DownloadRequest {

    public DownloadRequest(String url, String destDir, StringCallback callback) {
        File destFile = new File(destDir, url.substring(url.lastIndexOf('/') + 1));
        OkHttpClientManager.getInstance().enqueue(new Request.Builder().url(url), destFile, callback);
    }
}
