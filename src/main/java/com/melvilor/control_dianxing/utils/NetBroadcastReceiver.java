/*
 * Turns connectivity-change broadcasts into callbacks. Once a listener is set, each
 * CONNECTIVITY_ACTION broadcast makes the receiver read the current Wi-Fi connection through
 * NetworkUtils.getWifiInfo and pass it to that listener.
 */
package com.melvilor.control_dianxing.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;

/**
 * Registered for CONNECTIVITY_ACTION; hands the current Wi-Fi info to its listener.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private WifiInfoListener listener;

    public void setListener(WifiInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The listener must be set before the first matching broadcast arrives. No network
            // type is checked here, so every connectivity change is reported, whatever network is
            // now active.
            listener.onWifiInfoReceived(NetworkUtils.getWifiInfo(context));
        }
    }

    public interface WifiInfoListener {
        void onWifiInfoReceived(WifiInfo wifiInfo);
    }
}
