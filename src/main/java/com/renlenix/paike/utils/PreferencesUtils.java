/*
 * Provides typed get and put helpers over one named, private SharedPreferences file. getInstance
 * makes a new wrapper on each call, and the wrapper holds only the file name. Each method asks the
 * given Context for the file, so two instances with the same name read and write the same data.
 */
package com.renlenix.paike.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 每个实例对应一个以 name 命名的 SharedPreferences 文件
 */
public class PreferencesUtils {
    private final String name;

    private PreferencesUtils(String name) {
        this.name = name;
    }

    public static PreferencesUtils getInstance(String name) {
        return new PreferencesUtils(name);
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate get
        // sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    public int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }
}
