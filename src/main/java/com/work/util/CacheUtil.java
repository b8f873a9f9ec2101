package com.work.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's key/value store (settings, ids, and JSON caches keyed by class name), kept in one
 * SharedPreferences file. init must run once, from the Application, before any other call.
 */
public class CacheUtil {

    private static final String PREFS_NAME = "talretro_cache";

    private static SharedPreferences prefs;

    public static void init(Application application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("CacheUtil.init(Application) has not run");
        }
        return prefs;
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public static void put(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    /**
     * The value under key as text, whatever type it was stored as; null when there is none.
     */
    public static String get(String key) {
        Object value = prefs().getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * The flag under key; a stored text "true"/"false" counts too. defValue when there is none.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        Map<String, ?> all = prefs().getAll();
        Object value = all.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
