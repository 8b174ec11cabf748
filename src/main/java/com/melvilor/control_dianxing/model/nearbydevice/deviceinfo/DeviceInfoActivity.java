/*
 * Opens a WebSocket connection to the address passed in the launching Intent and shows a loading
 * indicator until a reply arrives. A successful reply for command 00010001 reveals the device
 * panel and stores the token from that reply under "socket_token" through SpUtils. Replies reach
 * onSuccess and onFailure because initView registers the message receiver and sets this activity
 * as its listener before connecting. The three rows open the Wi-Fi, Bluetooth and network screens,
 * and NetInfoActivity reads the stored token for its own request. Destroying the screen closes the
 * connection held by WebSocketManager.
 */
package com.melvilor.control_dianxing.model.nearbydevice.deviceinfo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketChildResponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.TokenResponse;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddNumberActivity;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddWFActivity;
import com.melvilor.control_dianxing.model.nearbydevice.bluetooth.BluetoothActivity;
import com.melvilor.control_dianxing.model.nearbydevice.netinfo.NetInfoActivity;
import com.melvilor.control_dianxing.model.nearbydevice.wifi.WifiInfoActivity;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.ReceiverActivity;
import com.melvilor.control_dianxing.websocket.WebSocketManager;

import java.net.URI;

public class DeviceInfoActivity extends ReceiverActivity implements ReceiverActivity.ReceiverListener {

    private static String TAG = "DeviceInfoActivity";

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.rl_wifiInfo)
    RelativeLayout rl_wifiInfo;
    @BindView(R.id.rl_bluetoothInfo)
    RelativeLayout rl_Bluetooth;
    @BindView(R.id.rl_netInfo)
    RelativeLayout rl_NetInfo;
    @BindView(R.id.ll_deviceInfo)
    LinearLayout ll_DeviceInfo;

    //连接地址
    private String address;
    //连接线程
    private static Thread connectThread;
    private URI uri;

    /**
     * Read from the "type" extra and defaults to 0 when absent; a value of 1 makes a successful
     * connection also finish the two add-device screens.
     */
    private int type;

    public static DeviceInfoActivity instance;

    /**
     * Returns the instance recorded by initView; if none has been recorded yet, it stores a plain
     * new object in instance and returns that.
     */
    public static DeviceInfoActivity getInstance() {
        //返回当前实例，为空时新建
        if (instance == null) {
            instance = new DeviceInfoActivity();
        }
        return instance;
    }

    @Override
    protected void initView() {
        // Recorded first so that getInstance() hands back this screen from now on.
        instance = this;
        registerMessageReceiver();
        setReceiverListener(this);
        type = getIntent().getIntExtra("type", 0);
        tv_Title.setText(R.string.device_info);
        // The panel stays hidden until a successful reply for the connect command arrives in
        // onSuccess.
        ll_DeviceInfo.setVisibility(View.GONE);
        // The value must be a valid URI string: URI.create in connect throws
        // IllegalArgumentException on malformed text and NullPointerException when the extra is
        // missing.
        address = getIntent().getStringExtra("address");
        connect(address);
        showLoading(true);
    }

    /**
     * Parses url into the uri field and then starts the thread, so initView returns without
     * waiting for the connection to be made.
     */
    public void connect(String url) {
        uri = URI.create(url);
        connectThread = new Thread(new ConnectRunnable(),
                "connectThread");
        connectThread.start();
    }

    /**
     * Reads the uri field when it runs, so it uses the value that connect stored just before
     * starting the thread.
     */
    class ConnectRunnable implements Runnable {

        @Override
        public void run() {
            WebSocketManager.connect(uri, DeviceInfoActivity.this);
        }
    }

    /**
     * 成功的回调
     */
    @Override
    public void onSuccess(String cmd, SocketChildResponse data) {
        hideLoading();
        // Only a reply with this command code ends the setup; any other code just hides the
        // loading indicator.
        if (cmd.equals("00010001")) {
            ll_DeviceInfo.setVisibility(View.VISIBLE);
            // The reply's data string is parsed as JSON into TokenResponse, and its token is saved
            // for later requests.
            SpUtils.saveString(DeviceInfoActivity.this, "socket_token", new Gson().fromJson(data.getData(), TokenResponse.class).getToken());
            // With type 1, both add-device screens are finished through their getInstance
            // accessors.
            if (type == 1) {
                AddNumberActivity.getInstance().finish();
                AddWFActivity.getInstance().finish();
            }
        }
    }

    /**
     * 失败的回调
     */
    @Override
    public void onFailure(String cmd, String err_code, String err_msg) {
        hideLoading();
        // A failure for any other command only hides the loading indicator and shows no message.
        if (cmd.equals("00010001")) {
            showToast(err_msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    /**
     * Each case opens one detail screen; only the Wi-Fi screen gets an extra, the "box_id" string
     * copied from this activity's own Intent (null if absent).
     */
    @OnClick({R.id.rl_wifiInfo, R.id.rl_bluetoothInfo, R.id.rl_netInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wifiInfo:
                Intent intent = new Intent(this, WifiInfoActivity.class);
                intent.putExtra("box_id", getIntent().getStringExtra("box_id"));
                startActivity(intent);
                break;
            case R.id.rl_bluetoothInfo:
                startActivity(new Intent(this, BluetoothActivity.class));
                break;
            case R.id.rl_netInfo:
                startActivity(new Intent(this, NetInfoActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //返回关闭WebSocket连接
        if (WebSocketManager.getInstance() == null) {
            return;
        }
        WebSocketManager.getInstance().closeConnection();
    }
}
