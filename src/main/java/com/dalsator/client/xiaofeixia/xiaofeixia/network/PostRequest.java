/*
 * Base for POST calls to the app server: a subclass supplies a relative path, and the helpers
 * build a form, JSON or multipart body from the config's common params merged with the caller's
 * params. send() then queues it on the shared OkHttpClientManager against base url + path.
 * setConfig must have been called first, because getConfig() is dereferenced without a null check.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.network;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST to base url + getUrl(), with the config's common params added; null values are left out.
 */
public abstract class PostRequest {

    public abstract String getUrl();

    /**
     * A caller value overrides a common one with the same key, and null values are skipped: with
     * common {a=1} and params {a=2, b=null}, the form sent is a=2.
     */
    protected void post(HashMap<String, String> params, StringCallback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : withCommonParams(params).entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        send(form.build(), callback);
    }

    /**
     * Common params go in first and params are laid over them, so caller keys win. Values may be
     * any object that Gson can serialize. Unlike post, params must not be null here, because
     * putAll is called on it.
     */
    protected void postJson(HashMap<String, Object> params, StringCallback callback) {
        HashMap<String, Object> body = new HashMap<String, Object>(withCommonParams(null));
        body.putAll(params);
        send(RequestBody.create(OkHttpClientManager.JSON, new Gson().toJson(body)), callback);
    }

    /**
     * Multipart form: the params, then each file as a part named fileKey.
     */
    protected void postMultipart(HashMap<String, String> params, String fileKey, List<File> files, StringCallback callback) {
        // FORM type makes this a multipart/form-data body.
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> entry : withCommonParams(params).entrySet()) {
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // A null file list sends only the text fields.
        if (files != null) {
            for (File file : files) {
                // Every file uses the same part name fileKey, keeps its own file name, and is sent
                // as application/octet-stream.
                multipart.addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        send(multipart.build(), callback);
    }

    /**
     * Builds a new map on each call, so neither the config's map nor the caller's map is changed;
     * params are copied in last, so they win on duplicate keys.
     */
    private HashMap<String, String> withCommonParams(HashMap<String, String> params) {
        HashMap<String, String> all = new HashMap<String, String>();
        HashMap<String, String> common = OkHttpClientManager.getInstance().getConfig().getCommonParams();
        if (common != null) {
            all.putAll(common);
        }
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    /**
     * Only the request body differs between the three helpers; the url and the queueing are shared
     * here.
     */
    private void send(RequestBody body, StringCallback callback) {
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        manager.enqueue(new Request.Builder().url(manager.getConfig().getBaseUrl() + getUrl()).post(body), null, callback);
    }
}
