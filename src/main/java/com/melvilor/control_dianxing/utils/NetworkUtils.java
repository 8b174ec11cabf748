/*
 * Static helpers over the system network services: one reads the Wi-Fi connection details, the
 * other tells whether the active network is a connected Wi-Fi one.
 */
package com.melvilor.control_dianxing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    public static WifiInfo getWifiInfo(Context context) {
        // Looks up the Wi-Fi service through the application context rather than the caller's
        // context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network (null), when it is not connected, or when it is
        // mobile or another type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
