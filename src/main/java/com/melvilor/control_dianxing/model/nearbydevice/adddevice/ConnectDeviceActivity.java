/*
 * Shows a connect-device screen with its progress bar set to 50 and listens for network changes
 * while the activity exists. initView registers a NetBroadcastReceiver and onDestroy unregisters
 * it; each SSID it reports is stripped of its quotes and written to the log. initView also builds
 * a small JSON object and logs it.
 */
package com.melvilor.control_dianxing.model.nearbydevice.adddevice;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.NetBroadcastReceiver;

import org.json.JSONObject;

public class ConnectDeviceActivity extends BaseActivity implements NetBroadcastReceiver.WifiInfoListener {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.iv_connectting)
    ImageView iv_Connectting;
    @BindView(R.id.iv_connectSuccess)
    ImageView iv_ConnectSuccess;
    @BindView(R.id.iv_connectFail)
    ImageView iv_ConnectFail;
    @BindView(R.id.ll_connectDevice)
    LinearLayout ll_ConnectDevice;
    @BindView(R.id.ll_sendMsg)
    LinearLayout ll_SendMsg;
    @BindView(R.id.ll_ConnectNet)
    LinearLayout ll_ConnectNet;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Created at most once by registerNetReceiver; its presence is what onDestroy tests before
     * unregistering.
     */
    private NetBroadcastReceiver netReceiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    @Override
    protected void loadData(boolean isRefresh) {
    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.add_device);
        registerNetReceiver();

        // The bar is set to 50 once here; nothing else in this class changes it.
        progressBar.setProgress(50);

        JSONObject jsonObject = new JSONObject();
        // Any exception from put is ignored, and the object is logged with whatever keys were
        // added.
        try {
            jsonObject.put("userId", "1");
            jsonObject.put("userName", "怕瓦落地");
        } catch (Exception e) {

        }
        Log.e("999999999:", jsonObject.toString());
    }

    @Override
    public void onWifiInfoReceived(WifiInfo wifiInfo) {
        String ss = wifiInfo.getSSID();
        // Drops the surrounding quotes Android adds to UTF-8 SSIDs, e.g. "\"Office\"" becomes
        // Office.
        String ssid = ss.substring(1, ss.length() - 1);
        Log.e("ConnectDeviceActivity", ssid);
    }


    private void registerNetReceiver() {
        // The null check keeps a repeated call from registering the receiver twice.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, filter);
            netReceiver.setListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }
}
