/*
 * Holds two helpers: one builds a cache directory path, preferring external storage, and one
 * checks by package name whether an app is installed.
 */
package com.renlenix.paike.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

public class CommonUtil {

    /**
     * 应用的缓存目录（有外部存储时用外部缓存目录），以分隔符结尾
     */
    public static String getDiskCachePath2(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // The external cache dir can be null even when storage reports mounted, so the internal
        // cache dir is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Scans the whole installed-package list, matching the name exactly and case-sensitively.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
