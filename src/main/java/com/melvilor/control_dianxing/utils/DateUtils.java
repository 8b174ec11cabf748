/*
 * Sorts a due time into three levels by comparing two time strings from the server, not the device
 * clock.
 */
package com.melvilor.control_dianxing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    private static final long SOON = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Both times as the server sends them ("yyyy-MM-dd HH:mm:ss").
     * 0: due time passed; 1: due within 7 days; 2: otherwise (also when a time does not parse).
     */
    public static int getDaysLevel(String currentTime, String dueTime) {
        // A new format is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long left = format.parse(dueTime).getTime() - format.parse(currentTime).getTime();
            if (left <= 0) {
                return 0;
            }
            // Example: a due time 2 days after the current time leaves 172,800,000 ms, which is
            // within SOON, so the result is 1.
            return left <= SOON ? 1 : 2;
        } catch (ParseException e) {
            return 2;
        }
    }
}
