/*
 * Holds page-set values in a process-wide map behind a lazily created singleton. put replaces any
 * earlier value for the key, and get returns null for an unknown key. All access synchronizes on
 * the one instance, so calls from different threads do not interleave.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页在内存中存取的键值（进程结束即清空）
 */
public class MyJsonObjectUtils {

    private static MyJsonObjectUtils instance;
    private final Map<String, Object> values = new HashMap<>();

    private MyJsonObjectUtils() {
    }

    public static synchronized MyJsonObjectUtils getInstance() {
        if (instance == null) {
            instance = new MyJsonObjectUtils();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
