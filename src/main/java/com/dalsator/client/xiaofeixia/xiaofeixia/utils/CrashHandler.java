/*
 * Process-wide crash hook: init installs the singleton as the default uncaught-exception handler
 * and remembers the handler that was there before. On a crash it logs the thread name and stack
 * trace, then passes the exception on to that earlier handler.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常：记录日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on first use; getInstance is synchronized, so only one instance exists.
     */
    private static CrashHandler instance;
    /**
     * The handler that was in place before init; if there was none, a crash is only logged here.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Installed once; a second init must not make this handler its own default.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in thread " + thread.getName(), ex);
        // Passing the exception on lets the platform's usual crash handling continue after the log
        // entry.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
