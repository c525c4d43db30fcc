/*
 * Downloads an APK over HTTP GET into the app's cache directory on the IntentService worker
 * thread, then passes the file and the update details to an install dialog activity started on the
 * main thread. The URL comes from the "apk_download_url" extra and the update object from the
 * "setNotes" extra. The saved file name is the last path segment of the URL with any query string
 * dropped. Any failure while connecting or copying is logged and no dialog is shown, and both
 * streams are closed in the finally block.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.InstallApkDialogActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.APKUpdate;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkService extends IntentService {

    private static final String TAG = "DownloadApkService";
    /**
     * Bytes copied per read from the response into the file (10 KB).
     */
    private static final int BUFFER_SIZE = 10240;

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream is = null;
        FileOutputStream fos = null;
        int len;
        long total = 0;
        String applicationName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        String downUrl = intent.getStringExtra("apk_download_url");
        // Not read here; it is only forwarded to the install screen together with the file.
        final APKUpdate apkUpdate = (APKUpdate)intent.getSerializableExtra("setNotes");
        try {
            URL url = new URL(downUrl);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setDoOutput(false);
            // Connect and read each give up after 10 seconds (10 * 1000 ms), and the resulting
            // exception is caught and logged below.
            httpConn.setConnectTimeout(10 * 1000);
            httpConn.setReadTimeout(10 * 1000);
            //添加请求头信息
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            // 设置Charset
            httpConn.setRequestProperty("Charset", "UTF-8");
            // "identity" asks the server not to compress the body, so the bytes written to disk
            // are the raw APK.
            httpConn.setRequestProperty("Accept-Encoding", "identity");
            //连接
            httpConn.connect();
            // The server-reported body length serves as the 100% mark for progress;
            // HttpURLConnection returns -1 when no length is sent.
            long max = httpConn.getContentLength();
            is = httpConn.getInputStream();
            File cache = StorageUtils.getCacheDirectory(this);
            // Example: a URL ending in "/app-release.apk?v=3" gives "app-release.apk?v=3".
            String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
            String[] split = new String[1];
            for (int i = 0; i < fileName.length(); i++) {
                // Splitting on a literal '?' leaves the part before the query in split[0], e.g.
                // "app-release.apk"; with no '?' the whole name is kept.
                split = fileName.split("\\?");
            }
            // FileOutputStream replaces any earlier file with the same name in the cache
            // directory.
            final File file = new File(cache,split[0]);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((len = is.read(buffer)) != -1) {
                total += len;
                fos.write(buffer, 0, len);
                // Percentage downloaded so far, e.g. 5120 of 20480 bytes gives 25.
                long progress = total * 100 / max;
            }
            // Reached only after the read loop has hit end of stream.
            showInstallDialog(apkUpdate,file);
        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Runs on the worker thread, so the activity launch is posted to a Handler bound to the main
     * looper.
     */
    private void showInstallDialog(final APKUpdate apkUpdate,final File f) {
        L.d("下载进度---弹框啦");
        Runnable updateThread = new Runnable() {
            @Override
            public void run() {
                startInstallActivity(apkUpdate,f);
            }
        };
        // 在主线程中启动安装界面
        new Handler(getMainLooper()).post(updateThread);
    }

    private void startInstallActivity(APKUpdate apkUpdate, File file) {
        Intent intent = new Intent(this, InstallApkDialogActivity.class);
        // File is Serializable, so it can travel as an intent extra under "installFile".
        intent.putExtra("installFile", file);
        intent.putExtra("apkUpdate", apkUpdate);
        // A Service has no activity task of its own, so NEW_TASK is required to start an activity
        // from this context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
