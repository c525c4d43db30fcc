/*
 * Checks that the offline web package service downloads the full zip when no version is stored,
 * then a patch zip when an older version is stored, and that page URLs move from the server to the
 * unpacked local copy. An interceptor on the app's shared OkHttp client records every requested
 * URL, so the test can tell which zip was fetched. The version file under the app's files folder
 * is the state shared between the two service runs and the assertions.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsator.client.xiaofeixia.xiaofeixia.network.OkHttpClientManager;
import com.dalsator.client.xiaofeixia.xiaofeixia.service.DownloadZipService;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.LoadResources;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J24 offline web package: version check, full or patch zip, unzipped, then pages served from the local copy. */
public class WebPackageTest extends StandInTest {

    /**
     * Gives "" for a missing file, so await polls simply fail until the service has written the
     * version, instead of throwing.
     */
    private static String read(File f) throws Exception {
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void j24DownloadsFullThenPatchZipAndServesPagesLocally() throws Exception {
        // The interceptor can add from a download thread while the test thread reads the list, so
        // a concurrent list is used.
        List<String> fetched = new CopyOnWriteArrayList<>();
        // Reaches the singleton manager's client by reflection, so the interceptor sees every
        // request the app sends through it, the service's downloads included.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpClientManager.getInstance(), "client");
        client.interceptors().add((Interceptor) chain -> {
            fetched.add(chain.request().urlString());
            return chain.proceed(chain.request());
        });
        String page = "v4/#/index";
        // Before any package is stored, the page URL is the server base plus the page path.
        assertEquals(server.baseUrl() + page, LoadResources.getSourcesUrl(page));
        File version = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                server.baseUrl().replaceAll("/|:", "_") + "/www/version");

        // nothing stored: the full package
        Robolectric.buildService(DownloadZipService.class).create().startCommand(0, 1);
        // Polls until the unpacked package has written its version.
        await(() -> read(version).equals("4.0.2"));
        assertTrue(fetched.contains(server.baseUrl() + "f7/packages/4.0.2.zip"));
        // Once unpacked, the "#/" route moves behind the local "v4/index.html" in the folder that
        // holds the version file.
        assertEquals("file://" + version.getParent() + "/v4/index.html#/index", LoadResources.getSourcesUrl(page));

        // an older version the stand-in has a patch from: the patch zip
        Files.write(version.toPath(), "4.0.1".getBytes(StandardCharsets.UTF_8));
        // With "4.0.1" stored, a new start (id 2) should fetch only the patch from that version to
        // 4.0.2.
        Robolectric.buildService(DownloadZipService.class).create().startCommand(0, 2);
        await(() -> read(version).equals("4.0.2"));
        assertTrue(fetched.contains(server.baseUrl() + "f7/packages/4.0.1-4.0.2.zip"));
    }
}
