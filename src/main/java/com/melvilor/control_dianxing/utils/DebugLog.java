/*
 * Wraps android.util.Log so every message uses one tag, and filtering by that tag shows all of
 * them.
 */
package com.melvilor.control_dianxing.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "control_dianxing";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void exception(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
