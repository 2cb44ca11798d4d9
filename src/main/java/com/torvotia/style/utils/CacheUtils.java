/*
 * Sums and deletes the files under the app's internal and external cache directories. Both
 * operations treat a null or missing directory as empty.
 */
package com.torvotia.style.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录 (内部与外部 cache) 的大小和清理。
 */
public class CacheUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private CacheUtils() {
    }

    /**
     * 缓存总大小，如 "12.3MB"。
     */
    public static String getTotalCacheSize(Context context) {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 12,900,000
        // bytes becomes 12597.7 KB and then 12.3MB; anything larger stays in GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, UNITS[unit]);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the file's own length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，保留目录本身。
     */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            // The children are emptied first because a directory can only be deleted once it is
            // empty.
            child.delete();
        }
    }
}
