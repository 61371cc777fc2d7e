/*
 * Checks the platform's own config_showNavigationBar boolean; when the platform lacks it, the id
 * is 0 and the answer is false.
 */
package com.renlenix.paike.utils;

import android.content.Context;
import android.content.res.Resources;

public class APPUtil {

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
