/*
 * Static helpers that read the app version, device model, OS release, a process name and the
 * status-bar height from the platform, and hide the soft keyboard. getPhoneInfoNew combines the
 * version name, model and release into one JSON string. getVersionCode and getPhoneInfoNew take
 * their context from XfxApplication.getInstance(), so the application must exist before they are
 * called.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 设备与应用版本信息
 */
public class Device {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than an exception.
            return "";
        }
    }

    public static int getVersionCode() {
        Context context = XfxApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0 when the package lookup fails.
            return 0;
        }
    }

    public static String getMODEL() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 进程名，找不到时返回null
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; then, as when no entry matches the pid, the
        // result is null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, so the height then falls
        // back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 传给页面 xfxBridge.init 的设备信息(JSON)
     */
    public static String getPhoneInfoNew() {
        // Yields a string like {"appVersion":<version
        // name>,"model":<Build.MODEL>,"osVersion":<release>}; if a put fails, the keys already
        // added are still returned.
        JSONObject info = new JSONObject();
        try {
            info.put("appVersion", getVersionName(XfxApplication.getInstance()));
            info.put("model", getMODEL());
            info.put("osVersion", getAndroidVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed for the window the view is attached to, found through its window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
