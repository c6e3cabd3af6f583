/*
 * Reads and writes strings in the private "hst_config" preferences file.
 */
package com.prividor.hst.module.util;

import android.content.Context;

/**
 * 本地存储
 */
public class SharePreferenceUtils {
    private static final String NAME = "hst_config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a getString right after already sees the new
        // value held in memory.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
