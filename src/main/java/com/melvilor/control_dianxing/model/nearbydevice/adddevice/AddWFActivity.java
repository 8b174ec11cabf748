/*
 * Guides the user to join the Wi-Fi network whose name equals the device number, then opens
 * DeviceInfoActivity for that device. A NetBroadcastReceiver registered in initView reports
 * network changes, and onWifiInfoReceived stores the SSID without its quotes in connectedWifi.
 * Each resume posts checkWifiMatch 500 ms later. A match shows the settings panel; a mismatch
 * shows the connect prompt and, after the first check, a popup whose button closes the screen.
 * While that popup shows, touches to the activity are dropped; the receiver and popup are released
 * in onDestroy.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.nearbydevice.deviceinfo.DeviceInfoActivity;
import com.melvilor.control_dianxing.utils.DebugLog;
import com.melvilor.control_dianxing.utils.NetBroadcastReceiver;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;

public class AddWFActivity extends BaseActivity implements NetBroadcastReceiver.WifiInfoListener {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.ll_goConWifi)
    LinearLayout ll_GoConWifi;
    @BindView(R.id.rl_goSetting)
    RelativeLayout rl_GoSetting;
    @BindView(R.id.tv_wifiPwd)
    TextView tvWifiPwd;
    @BindView(R.id.bt_Connect)
    Button bt_Connect;
    @BindView(R.id.bt_Setting)
    Button bt_Setting;
    public static AddWFActivity instance;
    /**
     * Empty until the receiver reports a network, so for a 12-character device number any check
     * made before then counts as a mismatch.
     */
    String connectedWifi = "";
    String deviceNum = "";
    private NetBroadcastReceiver netReceiver;
    private CustomPopupWindow popup;
    /**
     * Only a mismatch clears this, so the first mismatch after opening shows just the connect
     * prompt, while every later one also raises the popup.
     */
    private boolean isFirstCheck = true;
    private final Handler handler = new Handler();
    /** Posted on each resume and taken back on pause, so it never runs for a screen left. */
    private final Runnable wifiCheck = this::checkWifiMatch;

    public static AddWFActivity getInstance() {
        if (instance == null) {
            instance = new AddWFActivity();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wf;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        instance = this;
        tv_Title.setText(R.string.add_device);
        Intent intent = getIntent();
        // AddNumberActivity puts the 12-character number under "num"; it is the SSID this screen
        // waits for.
        deviceNum = intent.getStringExtra("num");
        registerNetReceiver();
        bt_Connect.setOnClickListener(view -> openWifiSettings(view));
        bt_Setting.setOnClickListener(view -> openDeviceInfo(view));
    }

    private void openWifiSettings(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void openDeviceInfo(View view) {
        Intent intent = new Intent(this, DeviceInfoActivity.class);
        // The system property "box.hotspot" overrides the address when set; type 1 and the device
        // number as box_id go along with it.
        intent.putExtra("address", System.getProperty("box.hotspot", "ws://10.42.0.1:9002"));
        intent.putExtra("type", 1);
        intent.putExtra("box_id", deviceNum);
        startActivity(intent);
    }

    private void registerNetReceiver() {
        // The null check stops a repeated call from registering a second receiver.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, filter);
            netReceiver.setListener(this);
        }
    }

    @Override
    public void onWifiInfoReceived(WifiInfo wifiInfo) {
        String ss = wifiInfo.getSSID();
        // Android wraps SSIDs that decode as UTF-8 in double quotes, so "\"123456789012\"" becomes
        // 123456789012 and can then equal deviceNum.
        connectedWifi = ss.substring(1, ss.length() - 1);
        DebugLog.error(connectedWifi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs one check per resume, 500 ms later, so returning from the Wi-Fi settings opened by
        // bt_Connect re-tests the network.
        handler.postDelayed(wifiCheck, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(wifiCheck);
    }

    private void checkWifiMatch() {
        // Example: the screen opens on another network and shows only the connect prompt. The user
        // joins a wrong network in settings and returns, which raises the popup. Joining the
        // device's network instead shows the settings panel.
        if (deviceNum.equals(connectedWifi)) {
            ll_GoConWifi.setVisibility(View.GONE);
            rl_GoSetting.setVisibility(View.VISIBLE);
        } else {
            ll_GoConWifi.setVisibility(View.VISIBLE);
            rl_GoSetting.setVisibility(View.GONE);
            if (!isFirstCheck) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_revisepassword, null);
                TextView tv_Desc = contentView.findViewById(R.id.tv_content);
                Button bt_Sure = contentView.findViewById(R.id.btn_GoLogin);
                tv_Desc.setText("WiFi不匹配，请确认输入是否正确？");
                bt_Sure.setText(R.string.sure);
                // Closes any earlier popup before a new one replaces the field, so at most one is
                // showing.
                if (popup != null) {
                    popup.dismiss();
                }
                popup = new CustomPopupWindow.PopupWindowBuilder(this)
                        .setContentView(contentView)
                        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setWindowAlpha(0.8f)
                        .setFocusable(false)
                        .build();
                popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Confirming the mismatch dismisses the popup and finishes this screen.
                bt_Sure.setOnClickListener(view -> onMismatchSure(view));
            }
            isFirstCheck = false;
        }
    }

    private void onMismatchSure(View view) {
        popup.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netReceiver != null) {
            // Matches the registerReceiver call in initView; the receiver would otherwise outlive
            // the activity.
            unregisterReceiver(netReceiver);
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops every touch to the activity while the popup is up, leaving the
        // popup's own window as the only place that takes input.
        if (popup != null && popup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
