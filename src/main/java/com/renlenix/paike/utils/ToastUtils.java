/*
 * Shows a short toast using the application context, from any thread.
 */
package com.renlenix.paike.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renlenix.paike.base.BaseApplication;

/**
 * 可在任意线程调用，非主线程时转到主线程显示
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call to the main looper, where it passes this check and shows the
            // toast.
            handler.post(() -> show(text));
            return;
        }
        Toast.makeText(BaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
