/*
 * Checks the format of a mobile number and reads the app's version name.
 */
package com.melvilor.control_dianxing.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class PhoneValidator {
    // Mainland mobile number: 11 digits, 1 then 3-9.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit. So 13800138000 passes, while 12800138000 or a
        // 12-digit number fails.
        return PHONE.matcher(phone).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package cannot be found.
            return "";
        }
    }
}
