/*
 * Wraps two private SharedPreferences files behind static getters and setters. Booleans go to the
 * app file and strings to the user file, so clearing the user file leaves every boolean intact.
 * All writes use apply, which updates memory at once and writes to disk in the background.
 */
package com.melvilor.control_dianxing.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two preference files: the app file keeps flags that outlive a login (first_open, first_connect),
 * the user file keeps what belongs to the logged-in user (user_token, user_phone, socket_token).
 */
public class SpUtils {
    private static final String APP_FILE = "app_info";
    private static final String USER_FILE = "user_info";

    private static SharedPreferences app(Context context) {
        return context.getSharedPreferences(APP_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
    }

    public static void saveAppBoolean(Context context, String key, boolean value) {
        app(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getAppBoolean(Context context, String key) {
        // An absent flag reads as false, so a flag counts as unset until it is saved as true.
        return app(context).getBoolean(key, false);
    }

    public static void saveString(Context context, String key, String value) {
        // Strings always go to the user file; there is no string setter for the app file.
        user(context).edit().putString(key, value).apply();
    }

    // "" when absent: the value goes into headers and URL queries.
    public static String getString(Context context, String key) {
        return user(context).getString(key, "");
    }

    // Wipes the user file only; the app flags stay.
    public static void clearUserInfo(Context context) {
        user(context).edit().clear().apply();
    }
}
