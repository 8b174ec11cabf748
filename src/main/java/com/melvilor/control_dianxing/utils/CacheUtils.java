/*
 * Measures and empties the app's internal and external cache directories. getCacheSize walks both
 * trees, adds up the file lengths, and formats the total with one decimal. clearCache deletes
 * everything inside the two directories but keeps the directories themselves.
 */
package com.melvilor.control_dianxing.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache dirs.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        // Example: 1,572,864 bytes is 1536.0 KB, which is not under 1024, so it is shown as 1.5MB.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    public static void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContents(dir);
        }
    }

    private static File[] cacheDirs(Context context) {
        // getExternalCacheDir can return null when there is no external storage. Both sizeOf and
        // deleteContents accept null.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        // The child list is null for a plain file, a null directory, or a directory that cannot be
        // read, and that ends the recursion.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // result is not checked, so a file that cannot be deleted is left in place without
            // notice.
            child.delete();
        }
    }
}
