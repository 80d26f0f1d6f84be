package com.selneren.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selneren.app.MyApplication;

/**
 * App-wide key/value store. Every value is kept as its text, so getString reads back any value
 * put here (a long put as 5 reads "5").
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        sp().edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Boolean.parseBoolean(sp().getString(key, String.valueOf(defValue)));
    }
}
