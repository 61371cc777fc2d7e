package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's debug log (not served): error lines to the Android log.
 */
public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String log) {
        Log.e(TAG, log);
    }

    public static void printfError(String tag, String log) {
        Log.e(tag, String.valueOf(log));
    }
}
