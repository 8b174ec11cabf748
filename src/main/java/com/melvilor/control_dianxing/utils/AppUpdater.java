/*
 * Runs the in-app update in steps. showUpdateDialog offers the version described by model, and its
 * positive button asks permissionRequest for storage write permission. After that, the caller must
 * call startDownload. startDownload fetches model.getFile() on a worker thread into update.apk and
 * posts the progress and the outcome back to the UI thread. install then hands the file to the
 * package installer through a FileProvider content URI. dismissDialogs closes whichever of the two
 * dialogs is still open.
 */
package com.melvilor.control_dianxing.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.melvilor.control_dianxing.model.datamodel.VersoinModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a new version, downloads the APK once storage permission is granted (startDownload) and
 * hands it to the system installer.
 */
public class AppUpdater {
    private Activity activity;
    private VersoinModel model;
    private PermissionHelper.PermissionRequest permissionRequest;
    private AlertDialog updateDialog;
    private ProgressDialog progressDialog;

    public AppUpdater(Activity activity, VersoinModel model, PermissionHelper.PermissionRequest permissionRequest) {
        this.activity = activity;
        this.model = model;
        this.permissionRequest = permissionRequest;
    }

    public void showUpdateDialog() {
        // force_upgrade == 1: the dialog cannot be dismissed without updating.
        boolean force = model.getForce_upgrade() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + model.getLast_version())
                .setMessage(model.getIntroduce())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> permissionRequest.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        // A forced update gets no negative button. With cancel also off, 立即更新 is the only way to
        // close the dialog.
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        // The dialog is kept here so that dismissDialogs can close it later.
        updateDialog = builder.show();
    }

    public void startDownload() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本...");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // cache directory is used instead.
        File dir = activity.getExternalFilesDir(null);
        // The same file name is used each time, so every download overwrites the previous one.
        final File apk = new File(dir != null ? dir : activity.getCacheDir(), "update.apk");
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(model.getFile()).openConnection();
                // getContentLength returns -1 when the server sends no length. total is then not
                // positive, and the bar stays at 0 for the whole download.
                long total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Example: total 2,000,000 and done 500,000 give 25. The multiplication is
                        // done in long, so large files do not overflow an int.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // A post is made only when the whole-number percent changes, so the UI
                        // gets about 100 updates at most rather than one per 8 KB buffer.
                        if (percent != shown) {
                            shown = percent;
                            activity.runOnUiThread(() -> progressDialog.setProgress(percent));
                        }
                    }
                } finally {
                    // The try-with-resources has already closed both streams before this runs. The
                    // connection is released even when reading or writing throws.
                    conn.disconnect();
                }
                // This point is reached only after the read loop ends normally, so install is
                // never called on a download that threw partway.
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    install(apk);
                });
            } catch (IOException e) {
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // and that provider must cover the chosen directory. Otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK starts the installer in
        // a task of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The null checks allow this to be called before either dialog was ever created.
     */
    public void dismissDialogs() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
