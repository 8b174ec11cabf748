/*
 * Requests runtime permissions for an activity and reports the outcome through a callback. A
 * PermissionRequest first drops the permissions already granted; if none remain it reports success
 * at once, otherwise it asks the system under a fixed request code. The activity must forward its
 * onRequestPermissionsResult to the same PermissionRequest. That method ignores other codes and
 * reports granted only when every result was granted.
 */
package com.melvilor.control_dianxing.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: ask for the missing ones, report granted or denied, and on denial a tip
 * that leads to the app's settings page.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static class PermissionRequest {
        /**
         * Fixed code that ties the system's answer back to this helper; the activity must not
         * reuse it for other requests.
         */
        private static final int REQUEST_CODE = 1001;
        private PermissionCallback callback;

        public PermissionRequest(PermissionCallback callback) {
            this.callback = callback;
        }

        public void requestPermissions(Activity activity, String[] permissions) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Only the missing ones are requested. For example, asking for camera and storage
                // with camera already granted requests storage alone.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                // Called synchronously, before requestPermissions returns, so the callback must be
                // ready when the request is made.
                callback.onPermissionGranted();
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result means the request was interrupted: not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                // Any denied entry makes the whole request denied. For example, results granted
                // and denied lead to onPermissionDenied.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        }

        /**
         * The positive button opens this app's details page in system settings, where the user can
         * grant the permission by hand; the negative button only closes the dialog.
         */
        public void showPermissionMessage(final Activity activity, String message) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("去设置", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
