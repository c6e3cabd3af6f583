/*
 * Writes info-level log lines under the fixed tag "hst".
 */
package com.prividor.hst.module.util.text;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "hst";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
