/*
 * Colours or clears the status bar on Android 5.0 and later, and does nothing on older versions.
 * Both public paths clear translucent-status mode and request system-bar background drawing, which
 * setStatusBarColor needs before it has any effect. They then set the colour and reset the decor
 * view's system UI flags through setDarkText. Those flags are replaced, not added to, so each call
 * undoes flags set elsewhere.
 */
package com.renlenix.paike.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     * @param statusBarAlpha 0 - 255，在 color 上叠加的黑色透明度
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha, false);
    }

    /**
     * @param darkText true 状态栏文字图标为深色（浅色背景时用）
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        // Passing 0 as the base flags clears the full-screen layout flags that the transparent
        // mode sets.
        setDarkText(window, darkText, 0);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下（顶部是图片的 Fragment 用）
     * @param needOffsetView 调用处都传 null，不做偏移
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let content draw beneath the status bar, and STABLE keeps the insets
        // the same when bars change.
        setDarkText(window, darkText, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setDarkText(Window window, boolean darkText, int flags) {
        // The light-status-bar flag exists from API 23; below that, darkText has no effect.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Example: colour (255,128,64) with alpha 51 gives a = 0.8, so the result is (204,102,51).
        // The output is always opaque, and the input colour's own alpha is ignored.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
    }
}
