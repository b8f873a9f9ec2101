/*
 * Passes text entries through to CacheUtil and manages the app's cache directories. Clearing and
 * sizing each visit the internal and then the external cache directory, walking each tree
 * recursively. formatSize renders the summed size in binary units with two decimals.
 */
package com.work.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The disk cache of the app (the cache directories: images, videos, downloads in progress), and
 * text entries kept through {@link CacheUtil}.
 */
public class CacheUtils {

    /**
     * Goes through CacheUtil, so a null value removes the key and CacheUtil.init must already have
     * run.
     */
    public static void put(String key, String value) {
        CacheUtil.put(key, value);
    }

    public static void putString(String key, String value) {
        CacheUtil.put(key, value);
    }

    public static String getString(String key) {
        return CacheUtil.getString(key);
    }

    /**
     * Deletes everything in the internal and the external cache directory.
     */
    public static void clearAllCache(Context context) {
        // The directories themselves stay; a null external directory is skipped by deleteContents.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * The size of both cache directories, formatted as in "0K", "512.00KB", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first because File.delete fails on a non-empty directory; failed deletes
            // are ignored.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * Directories add only their contents; an unreadable one adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Below 1024 bytes gives "0K"; otherwise it divides until under 1024 or at TB: 1,310,720
        // bytes is 1280 KB, then 1.25MB.
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
