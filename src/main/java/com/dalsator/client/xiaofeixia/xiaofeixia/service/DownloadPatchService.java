/*
 * Downloads an AndFix patch described by the "patch" extra into the cache directory and registers
 * it with the library's PatchManager. The file name combines the app's version name with the patch
 * order number. After the copy finishes, a new PatchManager is initialised with the current
 * version name, already stored patches are loaded, and then the new file is added, in the order
 * the library expects. A failure to add the patch is logged separately, and any other failure from
 * download to setup is caught and logged by the outer handler.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.service;

import android.app.IntentService;
import android.content.Intent;

import com.alipay.euler.andfix.patch.PatchManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AppPatch;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPatchService extends IntentService {
    private static final String TAG = "DownloadPatchService";

    /**
     * Read buffer size for the download copy loop (10 KB).
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Replaced with a new instance on every handled intent.
     */
    private PatchManager patchManager;

    public DownloadPatchService() {
        super("DownloadPatchService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream is = null;
        FileOutputStream fos = null;
        // If the extra is absent, patch is null and the resulting exception is caught and logged
        // by the outer handler.
        AppPatch.PatchListBean patch = (AppPatch.PatchListBean) intent.getSerializableExtra("patch");
        try {
            URL url = new URL(patch.getPatchUrl());
            L.i("url---" + patch.getPatchUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            long max = conn.getContentLength();
            is = conn.getInputStream();
            File cache = StorageUtils.getCacheDirectory(this);
            // Example: version name "2.1.0" and order number 7 give "xfx_2.1.0_7.apatch".
            final File file = new File(cache, "xfx_" + Device.getVersionName(this) + "_" + patch.getOrderNo() + ".apatch");
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            patchManager = new PatchManager(this);
            // The version name passed to init is the one used in the file name above.
            patchManager.init(Device.getVersionName(this));
            patchManager.loadPatch();
            try {
                // Caught on its own so an add failure is logged as a patch error instead of as a
                // download error.
                patchManager.addPatch(file.getAbsolutePath());
                L.i("patch is add---" + file.getAbsolutePath());
            } catch (IOException e) {
                L.w("patch add error " + e);
            }
        } catch (Exception e) {
            L.w("download apk file error", e);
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

}
