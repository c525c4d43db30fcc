/*
 * Static logging helpers that prefix each message with dashes and write under a shared tag. Every
 * call does nothing unless isDebug is true.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.util.Log;

/**
 * 日志管理类
 *
 * release构建时isDebug为false，不显示日志
 */
public class L {
    /**
     * Public and mutable, so a caller can change the tag used by all later calls.
     */
    public static String TAG="dev";
    /**
     * Compares two equal literals, so it starts false and logging is silent unless code sets it to
     * true at runtime.
     */
    public static boolean isDebug = !"release".equals("release");

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, "-----------" + msg);
    }

    public static void v(String msg, Throwable tr) {
        if (isDebug)
            Log.v(TAG, "-----------" + msg, tr);
    }


    /**
     * Writes through Log.i at info level, while the two-argument d overload uses Log.d.
     */
    public static void d(String msg) {
        if (isDebug)
            Log.i(TAG, "-----------" + msg);
    }

    public static void d(String msg, Throwable tr) {
        if (isDebug)
            Log.d(TAG, "-----------" + msg, tr);
    }


    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, "-----------" + msg);
    }
    /**
     * Logs a bare int after the same dash prefix.
     */
    public static void i(int i) {
        if (isDebug)
            Log.i(TAG, "-----------" + i);
    }

    public static void i(String msg, Throwable tr) {
        if (isDebug)
            Log.i(TAG, "-----------" + msg, tr);
    }


    public static void w(String msg) {
        if (isDebug)
            Log.w(TAG, "-----------" + msg);
    }

    public static void w(String msg, Throwable tr) {
        if (isDebug)
            Log.w(TAG, "-----------" + msg, tr);
    }


    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, "-----------" + msg);
    }

    public static void e(String msg, Throwable tr) {
        if (isDebug)
            Log.e(TAG, "-----------" + msg, tr);
    }

}
