/*
 * Measures and empties the app's internal and external cache directories. The size is the sum of
 * every file's length found recursively in both trees, formatted in KB, MB or GB with up to two
 * decimals. Cleaning deletes everything inside each directory but keeps the directories
 * themselves.
 */
package com.renlenix.paike.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清理
 */
public class CacheUtil {

    /**
     * 缓存大小文本，如 "0 KB"、"1.25 MB"
     */
    public static String getBkAllCacheSize(Context context) {
        // getExternalCacheDir can return null without external storage; getFolderSize counts null
        // as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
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
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null dir or a plain file gives a null listing, so there is nothing to delete inside.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty directory.
            deleteContents(file);
            file.delete();
        }
    }

    private static String getFormatSize(double size) {
        DecimalFormat format = new DecimalFormat("0.##");
        // Example: 1310720 bytes is 1280 KB; that is not below 1024, so it becomes 1.25 MB. A size
        // of 0 gives "0 KB".
        double kiloByte = size / 1024;
        // Sizes under 1 KB are still shown in KB, e.g. 512 bytes gives 0.5 KB.
        if (kiloByte < 1024) {
            return format.format(kiloByte) + " KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format.format(megaByte) + " MB";
        }
        return format.format(megaByte / 1024) + " GB";
    }
}
