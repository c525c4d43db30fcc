/*
 * Reads and writes typed values in one private SharedPreferences file named login, using the
 * application context captured when the class is first loaded. put picks the typed setter from the
 * value's runtime class, and each getter casts its Object default to the matching wrapper type.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsator.client.xiaofeixia.xiaofeixia.application.XfxApplication;

public class Spf {
    private static final String FILE_NAME = "login";
    /**
     * Read at class initialisation, so the application instance must exist before Spf is first
     * used.
     */
    private static Context context = XfxApplication.getInstance();

    public static void put(String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shap.edit();
        // Only Integer, Boolean, String, Float and Long are stored; any other type writes nothing,
        // and a null object throws at getClass.
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously on the calling thread and returns whether it succeeded.
        editor.commit();
    }

    public static void clearData(String key) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        shap.edit().remove(key).commit();
    }

    /**
     * A null default throws when unboxed, and a stored value of another type makes getBoolean
     * throw ClassCastException; the same holds for the int, float and long getters.
     */
    public static boolean getAsBoolean(String key, Object o) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return shap.getBoolean(key, (Boolean) o);
    }

    public static int getAsInt(String key, Object o) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return shap.getInt(key, (Integer) o);
    }

    public static String getAsString(String key, Object o) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return shap.getString(key, (String) o);
    }

    public static float getAsFloat(String key, Object o) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return shap.getFloat(key, (Float) o);
    }

    public static long getAsLong(String key, Object o) {
        SharedPreferences shap = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return shap.getLong(key, (Long) o);
    }
}
