/*
 * Measures and empties the app's cache directories. The internal cache is always included; the
 * external cache is included only when external storage is mounted. Sizes are summed recursively
 * and turned into a short text such as 1.5KB; clearing removes everything inside the directories
 * but keeps the directories themselves.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部与外部cache目录）的大小与清除
 */
public class DataClearManager {

    /**
     * The sum covers files only; directories add nothing of their own beyond their contents.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // Without this check the external cache would be read even when the storage is
        // unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Recurses before deleting, because File.delete fails on a directory that is not empty; the
     * dir passed in is emptied but kept.
     */
    private static void deleteContents(File dir) {
        // A null dir, or a listFiles() that returns null because the path is missing or
        // unreadable, ends the call quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Returns 0 for a null or unlistable directory, so a missing external cache adds nothing to
     * the total.
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    // e.g. 0B, 512B, 1.2KB, 3.5MB
    private static String getFormatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides until the value is under 1024 or GB is reached: 1536 gives 1.5KB, while 5 TB
        // stops at 5120GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The pattern keeps at most one decimal and drops a trailing .0: 1,258,291 bytes gives
        // 1.2MB, and 2048 gives 2KB.
        return new DecimalFormat("0.#").format(value) + units[unit];
    }
}
