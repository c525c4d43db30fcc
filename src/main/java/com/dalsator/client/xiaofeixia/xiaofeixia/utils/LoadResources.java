/*
 * Resolves the base addresses the app loads from: a saved value in Spf if one exists, otherwise a
 * default chosen by the build type literal. getSourcesUrl prefers a page unpacked under the app's
 * files directory and falls back to the web address. The files subdirectory is named after the
 * current environment, so each saved environment keeps its own offline copy.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;

import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;

import java.io.File;

public class LoadResources {
    /**
     * Captured once, when the class is initialised.
     */
    private static Context context=XfxApplication.getInstance();
    private static String publicUrl;
    private static String directory=getEnvironment().replaceAll("/|:", "_");

    /**
     * 本地保存的http请求环境地址，未保存时按构建环境返回默认地址
     */
    public static String getEnvironment(){
        String url = Spf.getAsString(SpfKey.ENVIRONMENT, "");
        // Null, empty and whitespace-only saved values all fall back to the built-in default.
        if (null != url && url.trim().length() > 0) {//使用上次保存的地址
            return url;
        } else {//程序判断当前地址
            return getBaseUrl();
        }
    }

    /**
     * 类似getEnvironment()
     */
    public static String getWebEnvironment(){
        String url = Spf.getAsString(SpfKey.ENVIRONMENTWEB, "");
        if (null != url && url.trim().length() > 0) {//使用上次保存的地址
            return url;
        } else {//程序判断当前地址
            return getWebUrl();
        }
    }

    /**
     * ENVIRONMENTV，表示环境v几
     */
    public static String getV(){
        // Returns the saved version prefix, or "v4/" when none is saved or it is blank.
        String v = Spf.getAsString(SpfKey.ENVIRONMENTV, null);
        if (null != v && v.trim().length() > 0) {
            return v;
        } else {
            return "v4/";
        }
    }

    private static String getBaseUrl() {
        // The switch is on a fixed literal, so only the "release" branch can run as written.
        switch ("release") {
            case "release":
                return "https://main.example/";
            case "pre_release":
                return "https://staging.example/";
            case "xfx_test":
                return "https://sandbox.example/";
            case "debug":
                //debug环境同上
                return "https://sandbox.example/";
            default:
                return "https://main.example/";
        }
    }

    private static String getWebUrl() {
        switch ("release") {
            case "release":
                return "https://main.example/";
            case "pre_release":
                return "https://staging.example/";
            case "xfx_test":
                return "https://sandbox.example/";
            case "debug":
                //debug环境同上
                return "https://sandbox.example/";
            default:
                return "https://main.example/";
        }
    }

    public static String getWebLoadUrl(String path) {
        L.d("getWebLoadUrl"+getWebEnvironment()+getV()+path);
        return getWebEnvironment() + getV() + path;
    }

    /**
     * 离线包(DownloadZipService解压到 files/<环境目录>/www/)中有该页面时返回本地地址，否则返回线上地址
     */
    public static String getSourcesUrl(String path) {
        // The environment may have been changed since this class was loaded.
        directory = getEnvironment().replaceAll("/|:", "_");
        // Drops the query and fragment: "v4/#/index" gives page "v4/", and "?a=1" gives an empty
        // page.
        String page = path.split("[?#]")[0];
        // A directory path such as "v4/#/index" is served by its index.html.
        File file = new File(XfxApplication.getInstance().getFilesDir(), directory + "/www/"
                + (page.length() == 0 || page.endsWith("/") ? page + "index.html" : page));
        if (file.isFile()) {
            return "file://" + file.getAbsolutePath() + path.substring(page.length());
        }
        // The fallback does not insert the getV() prefix, so the path must already carry it.
        return getWebEnvironment() + path;
    }

    /**
     * These three compare the same fixed literal, so isRelease is true and isTest and isDebug are
     * false.
     */
    public static boolean isRelease() {
        return "release".equals("release");
    }
    public static boolean isTest() {
        return "release".equals("xfx_test");
    }
    public static boolean isDebug() {
        return "release".equals("debug");
    }
}
