/*
 * Wraps one private preferences file named delivery. Each getter returns the stored value or the
 * given default. Each setter writes one key with apply, which saves in the background.
 */
package com.lorvatec.delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息和设置
 */
public class MySharedPreferences {

    /**
     * Every instance opens the same file, so values written through one instance are seen by the
     * others.
     */
    private static final String NAME = "delivery";
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
