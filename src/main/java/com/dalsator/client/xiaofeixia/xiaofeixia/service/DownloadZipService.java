/*
 * Keeps a locally unpacked web bundle current: it reads the version text stored at <files
 * dir>/<env dir>/www/version, asks the server through PackageInfo for the latest version and the
 * list of patchable versions, downloads either an incremental or a full zip, and unzips it into
 * the environment directory. Results go out on EventBus: RankBean when the local version already
 * equals the latest, and ScoreBean on a failed read, request, download or unzip. A successful
 * unzip posts nothing here. The basePath field is set per intent before the version read, because
 * the asynchronous callbacks read it later.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.RankBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.ScoreBean;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.DownloadRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.PackageInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.CurrentVersion;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.UnzipAssets;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DownloadZipService extends IntentService {

    private String envDirName;
    private String basePath;
    private StringBuilder content;

    public DownloadZipService() {
        super("DownloadZipService");
        envDirName = LoadResources.getEnvironment().replaceAll("/|:", "_");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Must be set before readLocalVersion, since both the path checks and the download
        // callbacks build on it.
        basePath = getFilesDir().getAbsolutePath() + "/";
        try {
            readLocalVersion();
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ScoreBean());
        }
    }

    private void readLocalVersion() throws IOException {
        // A missing version file means no local bundle, so a null version is sent and the full
        // package is chosen.
        boolean checkExists = checkVersionExists(basePath + envDirName);
        if (checkExists) {
            FileInputStream fis = new FileInputStream(basePath + envDirName + "/www/version");
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String text = "";
            // Lines are appended with no separators, so a one-line file yields exactly its text
            // for the comparisons in the response handler.
            content = new StringBuilder(text);
            while ((text = br.readLine()) != null) {
                content.append(text);
                L.d(content+"uuuuuuuuuuuuuu");
            }
            br.close();
            // An empty version file yields "", which matches neither latest nor any patch and so
            // leads to the full package.
            requestLatestVersion(content.toString());
        } else {
            requestLatestVersion(null);
        }
    }

    /**
     * Any exception from the existence check counts as the file being absent.
     */
    private boolean checkVersionExists(String path) {
        boolean versionExists = false;
        try {
            versionExists = new File(path + "/www/version").exists();
        } catch (Exception e) {
            versionExists = false;
        }
        if (!versionExists) {
            return false;
        }
        return true;
    }

    /**
     * content is the local version text, or null when no local bundle exists.
     */
    private void requestLatestVersion(final String content) {
        L.d("my path is = " + getFilesDir());
        new PackageInfo(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                EventBus.getDefault().post(new ScoreBean());
            }

            @Override
            public void onResponse(String response) {
                CurrentVersion currentVersion = new Gson().fromJson(response, CurrentVersion.class);
                L.d(response);
                String downloadUrl = "";
                L.d(currentVersion.getLatest() + "------" + currentVersion.getPatches().length);
                // Local bundle already at the latest version: nothing is downloaded and RankBean
                // is posted.
                if (null != content && content.equals(currentVersion.getLatest())) {
                    L.d("我没下载压缩包------");
                    EventBus.getDefault().post(new RankBean());
                    return;
                }
                // Example: local "1.2", patches ["1.1","1.2"], latest "1.3" gives
                // "<env>f7/packages/1.2-1.3.zip", an upgrade from 1.2 straight to 1.3.
                for (int i = 0; i < currentVersion.getPatches().length; i++) {
                    if (null != content && content.equals(currentVersion.getPatches()[i])) {
                        downloadUrl = LoadResources.getEnvironment() + "f7/packages/" + currentVersion.getPatches()[i] + "-" + currentVersion.getLatest() + ".zip";
                    }
                }
                String downUrl;
                // No local version, or a local version absent from the patch list, falls back to
                // the full package, e.g. "<env>f7/packages/1.3.zip".
                if (null == content || downloadUrl.equals("") || downloadUrl.length() == 0 || downloadUrl == null) {
                    downUrl = LoadResources.getEnvironment() + "f7/packages/" + currentVersion.getLatest() + ".zip";
                } else {
                    downUrl = downloadUrl;
                }
                // The zip is saved under basePath; the success callback's response string is then
                // used as the downloaded archive's path.
                new DownloadRequest(downUrl, basePath, new StringCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        EventBus.getDefault().post(new ScoreBean());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Unpacks into the same environment directory whose www/version the
                            // next run reads.
                            UnzipAssets.unZip(DownloadZipService.this, response, basePath + envDirName, true, 0);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed unzip deletes the downloaded archive before ScoreBean
                            // reports the failure.
                            File file = new File(response);
                            if (file.exists()) {
                                file.delete();
                            }
                            EventBus.getDefault().post(new ScoreBean());
                        }
                    }
                });
            }
        });
    }

}
