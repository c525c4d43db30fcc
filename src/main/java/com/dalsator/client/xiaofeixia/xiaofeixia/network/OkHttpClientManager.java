/*
 * Wraps OkHttp for the app: a shared instance for the app's own server and a second instance for
 * outside services, each with its own client, config and main-thread Handler. Calls go through
 * enqueue, which adds the User-Agent, runs the call on OkHttp's threads, turns a non-2xx status or
 * an I/O error into a failure, and then posts one result to the main thread. GetRequest and
 * PostRequest build their requests on top of getInstance().
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.network;

import android.os.Handler;
import android.os.Looper;

import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * Runs the requests asynchronously and hands both results to the callback on the main thread.
 * A non-2xx answer counts as a failure.
 */
public class OkHttpClientManager {
    /**
     * Media type used for JSON bodies, both here and in PostRequest.postJson.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The two singletons are separate objects: a config set on one does not apply to the other.
     */
    private static OkHttpClientManager instance;
    private static OkHttpClientManager secureInstance;

    /**
     * Each manager creates one OkHttpClient and reuses it for all of its calls.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks run on the UI thread and can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetworkConfig config;

    /**
     * synchronized, so two threads racing on the first call cannot create two instances.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * Second client, used for the calls to outside https services.
     */
    public static synchronized OkHttpClientManager getSecureInstance() {
        if (secureInstance == null) {
            secureInstance = new OkHttpClientManager();
        }
        return secureInstance;
    }

    public void setConfig(NetworkConfig config) {
        this.config = config;
    }

    public NetworkConfig getConfig() {
        return config;
    }

    /**
     * JSON POST to an absolute url (the AppCode credential of the service is not part of the app).
     */
    public static void postWithAppCode(String url, String json, StringCallback callback) {
        // Takes an absolute url, so the base url and the common params are not added. The secure
        // instance has no config unless one is set, in which case no User-Agent is sent and
        // nothing is logged.
        getSecureInstance().enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), null, callback);
    }

    /**
     * Sends the request; onResponse gets the body, or the path of destFile when the body is saved there.
     */
    public void enqueue(Request.Builder builder, final File destFile, final StringCallback callback) {
        // With no config, the request goes out without a custom User-Agent.
        if (config != null) {
            builder.header("User-Agent", config.getUserAgent());
        }
        final Request request = builder.build();
        log("request " + request.method() + " " + request.urlString());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverFailure(req, e, callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result;
                try {
                    // Throwing here sends HTTP errors through the same catch and failure path as
                    // network errors, so a 404 reaches onFailure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // With a destFile, the body is streamed to disk instead of being held in
                    // memory as a string, and the callback gets the file's absolute path.
                    if (destFile != null) {
                        BufferedSink sink = Okio.buffer(Okio.sink(destFile));
                        sink.writeAll(response.body().source());
                        sink.close();
                        result = destFile.getAbsolutePath();
                    } else {
                        result = response.body().string();
                    }
                } catch (IOException e) {
                    deliverFailure(request, e, callback);
                    return;
                } finally {
                    // Runs on every path, including the early return, so the connection is
                    // released.
                    response.body().close();
                }
                // In debug mode the whole body is logged, however large.
                log("response " + request.urlString() + " " + result);
                final String body = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * Shared by both the OkHttp failure path and the response errors caught above; it logs, then
     * calls onFailure on the main thread.
     */
    private void deliverFailure(final Request request, final Exception e, final StringCallback callback) {
        log("failure " + request.urlString() + " " + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    /**
     * Logs only when a config exists and reports debug.
     */
    private void log(String msg) {
        if (config != null && config.isDebug()) {
            L.d(msg);
        }
    }
}
