/*
 * Downloads an image by URL in an AsyncTask, saves it under external storage's Download folder,
 * and asks the media scanner to index it. A loading dialog is shown when the task is constructed.
 * onPostExecute dismisses the dialog and toasts either the saved path or a failure message. The
 * URL comes from the constructor, and the execute() arguments are ignored.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.dalsator.client.xiaofeixia.xiaofeixia.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * 保存图片
 */

public class MySaveImgFromWebview extends AsyncTask<String, Void, String> {

    private LoadingDialog progressDialog;
    private Context context = null;
    private String imgurl;

    /**
     * Shows the dialog straight away, so the task should be constructed on the UI thread.
     */
    public MySaveImgFromWebview(Context context, String url) {
        super();
        this.context = context;
        this.imgurl = url;

        // progressDialog is always null in a new instance, so in practice only a null context
        // skips the dialog.
        if ((progressDialog == null) && context != null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Toasts whatever doInBackground returned, on success and on failure.
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            String path = Environment.getExternalStorageDirectory().toString() + "/Download";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The suffix comes from the last path segment only; a name without a dot is saved as .jpg.
            String name = Uri.parse(imgurl).getLastPathSegment();
            // "…/a/pic.png?x=1" has the last segment "pic.png", which gives ".png". A missing
            // segment counts as having no dot.
            int pointIndex = name == null ? -1 : name.lastIndexOf(".");
            String suffix = pointIndex < 0 ? ".jpg" : name.substring(pointIndex);
            // Naming the file by the current milliseconds keeps repeated saves from overwriting
            // one another.
            File imageFile = new File(path + "/" + new Date().getTime() + suffix);
            InputStream is = null;

            URL url = new URL(imgurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the connect timeout is set. Reads use the connection's default.
            conn.setConnectTimeout(20000);
            // A response other than 200 becomes an IOException, which the outer catch reports as a
            // failure message.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            byte[] buf = new byte[1024 * 4];

            FileOutputStream fos = new FileOutputStream(imageFile);
            int len;
            try {
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.close();
                is.close();
                conn.disconnect();
            }

            result = "图片已保存至：" + imageFile.getAbsolutePath();
            //保存后通知更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile));
            // Broadcasts a media scan for the new file so gallery apps can list it.
            context.sendBroadcast(intent);
            L.d("图片保存至" + imageFile.getAbsolutePath());
            return result;
        } catch (Exception e) {
            return result = "保存失败！" + e.getLocalizedMessage();
        }
    }

}
