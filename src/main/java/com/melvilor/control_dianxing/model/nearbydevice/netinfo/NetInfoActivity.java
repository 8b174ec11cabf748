/*
 * Requests the device's network details over the open WebSocket and displays them. initView
 * registers this activity as the receiver listener, sends command 00010100 with the token saved
 * under "socket_token", and shows a loading indicator. onSuccess parses the reply for the same
 * command code into NetInfoResponse and fills in the name, IP and MAC fields. onFailure for that
 * code shows the empty view instead.
 */
package com.melvilor.control_dianxing.model.nearbydevice.netinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.NetInfoResponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketChildResponse;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.ReceiverActivity;
import com.melvilor.control_dianxing.websocket.WebSocketManager;

public class NetInfoActivity extends ReceiverActivity implements ReceiverActivity.ReceiverListener {

    private static String TAG = "NetInfoActivity";

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_netName)
    TextView tv_netName;
    @BindView(R.id.tv_netQD)
    TextView tv_netQD;
    @BindView(R.id.rl_QD)
    RelativeLayout rl_QD;
    @BindView(R.id.tv_netIP)
    TextView tv_netIP;
    @BindView(R.id.tv_netMAC)
    TextView tv_netMAC;
    @BindView(R.id.ll_netInfo)
    LinearLayout ll_netInfo;
    @BindView(R.id.tv_netTitle)
    TextView tv_NetTitle;

    @Override
    protected void initView() {
        registerMessageReceiver();
        setReceiverListener(this);
        tv_Title.setText(R.string.net_info);
        // The listener is registered before the send, so the callbacks are already in place when
        // the request goes out; both callbacks match replies against this same command code.
        WebSocketManager.send("10", "00010100", SpUtils.getString(this, "socket_token"), "00010100", "");
        showLoading(true);
    }

    /**
     * Adds nothing to the base class behaviour and only passes isInit through.
     */
    @Override
    protected void loadData(boolean isInit) {
        super.loadData(isInit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_info;
    }

    /**
     * 成功的回调
     */
    @Override
    public void onSuccess(String cmd, SocketChildResponse data) {
        hideLoading();
        if (cmd.equals("00010100")) {
            // The reply's data string is parsed as JSON; the fields shown below come straight from
            // that object.
            NetInfoResponse netInfoResponse = new Gson().fromJson(data.getData(), NetInfoResponse.class);
            tv_netIP.setText(netInfoResponse.getNet_ip());
            tv_netMAC.setText(netInfoResponse.getNet_mac());
            tv_netName.setText(netInfoResponse.getNet_name());
            //0为WiFi
            if (netInfoResponse.getNet_type().equals("0")) {
                rl_QD.setVisibility(View.VISIBLE);
                tv_NetTitle.setText("WiFi名称");
                tv_netQD.setText(netInfoResponse.getNet_qd());
            } else {
                rl_QD.setVisibility(View.GONE);
                tv_NetTitle.setText("连接方式");
            }
        }
    }

    /**
     * 失败的回调
     */
    @Override
    public void onFailure(String cmd, String err_code, String err_msg) {
        hideLoading();
        if (cmd.equals("00010100")) {
            // Only the empty view is revealed; text left in the fields by an earlier successful
            // reply stays.
            ll_empty.setVisibility(View.VISIBLE);
        }
    }
}
