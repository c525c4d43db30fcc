/*
 * Keeps bitmaps in one process-wide LRU cache keyed by path. getInstance lazily builds the single
 * instance, and resetCache swaps in a new empty cache. The budget is an eighth of the heap limit
 * in bytes, and each entry weighs its pixel bytes, so least recently used bitmaps are evicted once
 * the total exceeds the budget.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private LruCache<String, Bitmap> bitmaps = null;
    private static BitmapCache instance;
    private static Map<String, Boolean> loadedFlags = new HashMap<String, Boolean>();

    private BitmapCache() {
        // Example: a 256 MB heap limit gives a 32 MB budget, and a 1000x1000 ARGB_8888 bitmap
        // weighs 4000 row bytes times 1000 rows, or 4 MB, so about eight such bitmaps fit.
        bitmaps = new LruCache<String, Bitmap>(
                (int) (Runtime.getRuntime().maxMemory() / 8)) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null)// 第一次访问instance时才去创建对象
            instance = new BitmapCache();
        return instance;
    }

    public Bitmap putBitmap(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Returns the bitmap this path mapped to before, or null; the rejected-input returns above
        // also give null.
        return bitmaps.put(path, bitmap);
    }

    public void removeBitmap(String path){
        if(bitmaps!=null)
            bitmaps.remove(path);
    }

    public Bitmap getBitmap(String path) {
        if(path == null){
            return null;
        }
        return bitmaps.get(path);
    }

    public void resetCache() {
        bitmaps = new LruCache<String, Bitmap>(
                (int) (Runtime.getRuntime().maxMemory() / 8)) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }
}
