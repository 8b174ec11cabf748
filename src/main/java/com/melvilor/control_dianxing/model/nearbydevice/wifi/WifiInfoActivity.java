/*
 * Shows the box's Wi-Fi state and lets the user switch it on or off, connect it to a saved or new
 * network, forget a network or disconnect it, all by sending commands through WebSocketManager and
 * redrawing from the replies in onSuccess and onFailure. Picking a network sends the connect
 * command and then sends the phone to the system Wi-Fi settings. On return, onResume waits two
 * seconds and handlePendingAction checks that the phone's SSID, kept current by the
 * NetBroadcastReceiver callback, matches the chosen one. If it does, a background thread
 * broadcasts a UDP probe on the subnet, and WifiConnectHandler takes the first reply on the main
 * thread to reconnect the WebSocket to the box's address. The busy flag blocks new taps until a
 * reply or failure clears it.
 */
package com.melvilor.control_dianxing.model.nearbydevice.wifi;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.ResponseCodec;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketChildResponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.UdpResponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.WifiListResponse;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddNumberActivity;
import com.melvilor.control_dianxing.model.nearbydevice.deviceinfo.DeviceInfoActivity;
import com.melvilor.control_dianxing.utils.NetBroadcastReceiver;
import com.melvilor.control_dianxing.utils.NetworkUtils;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.ReceiverActivity;
import com.melvilor.control_dianxing.websocket.WebSocketManager;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.dialog.MessageDialog;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets WebSocket replies through ReceiverListener and the phone's Wi-Fi info through
 * WifiInfoListener; both feed fields that handlePendingAction reads.
 */
public class WifiInfoActivity extends ReceiverActivity implements NetBroadcastReceiver.WifiInfoListener, ReceiverActivity.ReceiverListener {

    /**
     * Created once in registerNetReceiver; onDestroy unregisters it only when it was created.
     */
    private NetBroadcastReceiver netReceiver;

    /**
     * Returns the static instance field, which initView points at the running activity.
     */
    public static WifiInfoActivity getInstance() {
        if (instance == null) {
            instance = new WifiInfoActivity();
        }
        return instance;
    }

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.wifi_switch)
    Switch wifi_switch;
    @BindView(R.id.rv_myNet_list)
    RecyclerView rv_MyNetList;
    @BindView(R.id.rv_otherNet_list)
    RecyclerView rv_OtherNetList;
    @BindView(R.id.openW_loadingview)
    MyLoadingView openW_Loadingview;
    @BindView(R.id.iv_needPwd)
    ImageView iv_NeedPwd;
    @BindView(R.id.ll_wifiInfo)
    LinearLayout ll_wifiInfo;
    @BindView(R.id.ll_wifi)
    LinearLayout ll_wifi;
    @BindView(R.id.tv_noStart)
    TextView tv_noStart;
    @BindView(R.id.tv_connectName)
    TextView tv_connectName;
    @BindView(R.id.rl_connected)
    RelativeLayout rl_connected;//当前连接网络
    @BindView(R.id.rl_MyNet)
    RelativeLayout rl_MyNet;//我的网络
    @BindView(R.id.rl_otherNet)
    RelativeLayout rl_otherNet;//其它网络

    private MyWifiAdapter myWifiAdapter;
    private OtherWifiAdapter otherWifiAdapter;
    /**
     * Connection block from the latest list reply; an empty SSID here means the box's Wi-Fi is on
     * but joined to no network, which decides how the switch listener reacts.
     */
    private WifiListResponse.ConnBean connInfo = new WifiListResponse.ConnBean();
    private List<WifiListResponse.MyBean> myNets = new ArrayList<>();//我的网络列表
    private List<WifiListResponse.OthersBean> otherNets = new ArrayList<>();//其它网络列表
    /**
     * Kept false while the code itself sets the switch, and until the first reply, so the
     * checked-change listener answers only user taps.
     */
    private boolean stateKnown = false;
    private URI socketUri;
    /**
     * Makes loadData send a different command on its first call than on later refreshes.
     */
    private boolean firstResume = true;//第一次进入标识
    String connectedSsid;//手机连接的wifi名称

    /**
     * Read by handlePendingAction: 1 reopens the go-to-settings prompt, 2 checks the phone's
     * network against selectedSsid; 0 means nothing pending.
     */
    private int pendingAction = 0;//跳转到系统设置页面的标识（设置页面分2种）
    private int selectedPosition = -1;//选中的item位置
    /**
     * 1 for the my-networks list, 2 for the other-networks list; picks which adapter gets the
     * selection mark.
     */
    private int netType;//当前选中的网络类型
    private String selectedSsid;//当前选中的网络名称
    /**
     * Set by each network tap and consumed once in handlePendingAction, so one selection starts at
     * most one scan thread.
     */
    boolean scanPending = false;//标识扫描等待
    /**
     * Loop condition of searchBox; cleared when a reply arrives or after 20 seconds.
     */
    boolean scanning = true;//扫描进行中
    private static Thread scanThread;
    DatagramSocket sendSocket = null;
    DatagramSocket receiveSocket = null;
    /**
     * Filled by the scan thread and read by WifiConnectHandler after message 1; holds at most the
     * first reply.
     */
    private List<UdpResponse> udpResponses = new ArrayList<>();//局域网扫描结果
    /**
     * Set when a command goes out and cleared by every onSuccess or onFailure, so taps are ignored
     * while a reply is awaited.
     */
    private boolean busy = false;

    /**
     * Created along with the activity on the main thread, so its messages run on the main looper
     * and may touch views.
     */
    WifiConnectHandler handler = new WifiConnectHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_info;
    }

    /**
     * Sets the static instance and registers both receivers before building the lists, so replies
     * and network changes can arrive as soon as the screen exists.
     */
    @Override
    protected void initView() {
        instance = this;
        registerMessageReceiver();
        setReceiverListener(this);
        registerNetReceiver();
        tv_Title.setText(R.string.wifi_info);

        myWifiAdapter = new MyWifiAdapter(R.layout.item_wifi_list, this);
        otherWifiAdapter = new OtherWifiAdapter(R.layout.item_wifi_list, this);
        RecyclerViewHelper.initRecyclerView(this, rv_MyNetList, false, myWifiAdapter);
        RecyclerViewHelper.initRecyclerView(this, rv_OtherNetList, false, otherWifiAdapter);

        openW_Loadingview.setSize(30);
        openW_Loadingview.setColor(R.color.color_Text_Black);
        openW_Loadingview.setVisibility(View.GONE);

        wifi_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!stateKnown) return;//自己设置后，才调用这里的方法
            // Box Wi-Fi on but unconnected: checking sends the on command with a spinner;
            // unchecking only switches the layout to the not-started view and sends nothing.
            if (TextUtils.isEmpty(connInfo.getSsid())) {//说明wifi打开了，但是没连接任何网络。
                if (isChecked) {//打开
                    openW_Loadingview.setVisibility(View.VISIBLE);
                    openW_Loadingview.startLoading();
                    WebSocketManager.send("10", "00010101", SpUtils.getString(this, "socket_token"), "00010101", "");
                } else {//关闭
                    ll_wifi.setVisibility(View.VISIBLE);
                    tv_noStart.setVisibility(View.VISIBLE);
                    ll_wifiInfo.setVisibility(View.GONE);
                }
            } else {//wifi打开并连接网络。
                // Connected box: unchecking asks for confirmation, and cancelling re-checks the
                // switch.
                if (!isChecked) {//上边已经处理了打开的情况
                    showConfirmDialog("确定盒子关闭WiFi？关闭后盒子将和手机断开连接");
                }
            }
        });

        rl_connected.setOnClickListener(v -> {
            // While a command is pending, taps on the connected row do nothing.
            if (busy) // busy, ignore click
                return;

            showConfirmDialog("确定盒子断开该WiFi？断开后盒子将和手机断开连接");
        });

        //我的网络或其它网络列表item点击事件回调
        myWifiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (busy) return;
            busy = true;
            selectedSsid = myNets.get(position).getSsid();
            netType = 1;
            scanPending = true;
            selectedPosition = position;
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("ssid", myNets.get(position).getSsid());
            paramMap.put("password", "");
            WebSocketManager.send("10", "00010011", SpUtils.getString(this, "socket_token"), "00010011", paramMap);
            showGoSettingsDialog(myNets.get(position).getSsid());
        });

        //我的网络列表子条目删除点击事件回调
        myWifiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (busy) return;
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("是否忽略该网络？");
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {//取消
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {//确定
                    busy = true;
                    myWifiAdapter.setSelectedPosition(position);
                    myWifiAdapter.notifyItemChanged(position);
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("ssid", myNets.get(position).getSsid());
                    WebSocketManager.send("10", "00010111", SpUtils.getString(WifiInfoActivity.this, "socket_token"), "00010111", paramMap);//忽略网络
                    dialog.dismiss();
                }
            }).show();
        });

        otherWifiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (busy) return;
            selectedSsid = otherNets.get(position).getSsid();
            netType = 2;
            scanPending = true;
            selectedPosition = position;
            // A saved network ("1") is joined directly like a my-networks item; any other value
            // opens InputPwdActivity with the SSID, and busy is not set.
            if (otherNets.get(position).getSave().equals("1")) {//已保存的网络，无需输入密码
                busy = true;
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("ssid", otherNets.get(position).getSsid());
                paramMap.put("password", "");
                WebSocketManager.send("10", "00010011", SpUtils.getString(WifiInfoActivity.this, "socket_token"), "00010011", paramMap);
                showGoSettingsDialog(otherNets.get(position).getSsid());
            } else {
                Intent intent = new Intent(this, InputPwdActivity.class);
                intent.putExtra("ssid", otherNets.get(position).getSsid());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取wifi信息
     *
     * @param refresh 是否刷新请求
     */
    @Override
    protected void loadData(boolean refresh) {
        // The first call shows the full-screen loader and hides the Wi-Fi area until the reply;
        // later calls, such as pull-to-refresh, send the other command without hiding anything.
        if (firstResume) {
            showLoading(true);
            ll_wifi.setVisibility(View.GONE);
            WebSocketManager.send("10", "00010010", SpUtils.getString(this, "socket_token"), "00010010", "");
            firstResume = false;
        } else {
            WebSocketManager.send("10", "00010101", SpUtils.getString(this, "socket_token"), "00010101", "");
        }
    }

    private void registerNetReceiver() {
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // Every connectivity change makes the receiver report Wi-Fi info back through
            // onWifiInfoReceived.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(netReceiver, filter);
            netReceiver.setListener(this);
        }
    }

    /**
     * Any reply clears busy and every loading indicator first, whatever the command was.
     */
    @Override
    public void onSuccess(String cmd, SocketChildResponse data) {
        busy = false;
        hideLoading();
        finishRefresh();
        openW_Loadingview.stopLoading();
        openW_Loadingview.setVisibility(View.GONE);
        //获取wifi成功
        if (cmd.equals("00010010") ||
                cmd.equals("00010101") ||
                cmd.equals("00010111")) {
            myNets.clear();
            otherNets.clear();
            ll_wifi.setVisibility(View.VISIBLE);
            tv_noStart.setVisibility(View.GONE);
            ll_wifiInfo.setVisibility(View.VISIBLE);
            stateKnown = false; // the listener answers only the user's own taps
            wifi_switch.setChecked(true);
            stateKnown = true;
            // Parses the reply payload into WifiListResponse.
            WifiListResponse wifiListResponse = new Gson().fromJson(data.getData(), WifiListResponse.class);
            // With an SSID the connected row shows its name; without one connInfo still takes the
            // empty block, so the switch listener later treats the box as unconnected.
            if (!TextUtils.isEmpty(wifiListResponse.getConn().getSsid())) {
                connInfo = wifiListResponse.getConn();
                rl_connected.setVisibility(View.VISIBLE);
                tv_connectName.setText(wifiListResponse.getConn().getSsid());
                if (connInfo.getLock().equals("0")) {
                    iv_NeedPwd.setBackground(getResources().getDrawable(R.drawable.wifi_con2x));
                } else {
                    iv_NeedPwd.setBackground(getResources().getDrawable(R.drawable.wifi_con2x));
                }
            } else {
                connInfo = wifiListResponse.getConn();
                rl_connected.setVisibility(View.GONE);
            }
            // An empty list hides its section and leaves the adapter's data as it was.
            if (wifiListResponse.getMy().size() > 0) {
                myNets = wifiListResponse.getMy();
                rl_MyNet.setVisibility(View.VISIBLE);
                myWifiAdapter.setNewData(myNets);//我的网络列表
            } else {
                rl_MyNet.setVisibility(View.GONE);
            }
            if (wifiListResponse.getOthers().size() > 0) {
                otherNets = wifiListResponse.getOthers();
                rl_otherNet.setVisibility(View.VISIBLE);
                otherWifiAdapter.setNewData(otherNets);//其它网络列表
            } else {
                rl_otherNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed list command shows the Wi-Fi-off layout and unchecks the switch without triggering
     * the listener.
     */
    @Override
    public void onFailure(String cmd, String errcode, String errmsg) {
        busy = false;
        hideLoading();
        finishRefresh();
        openW_Loadingview.stopLoading();
        openW_Loadingview.setVisibility(View.GONE);
        if (cmd.equals("00010010") ||
                cmd.equals("00010101")) {
            ll_wifi.setVisibility(View.VISIBLE);
            tv_noStart.setVisibility(View.VISIBLE);
            ll_wifiInfo.setVisibility(View.GONE);
            stateKnown = false;
            wifi_switch.setChecked(false);
            stateKnown = true;
            // Error 400 on the switch-on command gets its own dialog telling the user the box is
            // in wired mode.
            if (cmd.equals("00010101") && errcode.equals("400")) {
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setButtonText("确定");
                messageDialog.setMessage("盒子当前处于有线连接模式，无法打开WiFi！");
                messageDialog.setOnButtonClickListener(() -> resetSwitchAndDismiss(messageDialog)).show();
            }
        }
        // A failed forget only redraws the list, so the row marked in the confirm handler is drawn
        // again.
        if (cmd.equals("00010111")) {
            myWifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * stateKnown is true here, so any change this makes passes through the switch listener.
     */
    private void resetSwitchAndDismiss(MessageDialog messageDialog) {
        wifi_switch.setChecked(false);
        messageDialog.dismiss();
    }


    /**************************************************************************************************************
     *                       点击确定提示弹窗
     **************************************************************************************************************/
    private void showConfirmDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setConfirmText("确定");
        dialog.setMessage(msg);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                wifi_switch.setChecked(true);
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {//确定后断开连接并返回添加设备页
                dialog.dismiss();
                // The disconnect command is sent before closeConnection so it still goes out on
                // the open socket; then both this screen and DeviceInfoActivity close and the user
                // lands on AddNumberActivity.
                WebSocketManager.send("10", "00010110", SpUtils.getString(WifiInfoActivity.this, "socket_token"), "00010110", "");
                Intent intent = new Intent(WifiInfoActivity.this, AddNumberActivity.class);
                startActivity(intent);
                if (WebSocketManager.getInstance() != null)
                    WebSocketManager.getInstance().closeConnection();
                DeviceInfoActivity.getInstance().finish();
                finish();
            }
        }).show();
    }

    /**
     * pendingAction becomes 2 only when the user presses the button, so dismissing the dialog any
     * other way leaves nothing pending.
     */
    private void showGoSettingsDialog(String tips) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setButtonText("去设置");
        messageDialog.setMessage("请将手机Wi-Fi连接到\"" + tips + "\"，在返回到该界面");
        messageDialog.setOnButtonClickListener(() -> openWifiSettings(messageDialog)).show();
    }

    private void openWifiSettings(MessageDialog messageDialog) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        pendingAction = 2;
        messageDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

    /**
     * Lets another screen set a pending action and block taps; busy stays true until the next
     * reply or failure.
     */
    public void setPendingPosition(int action) {
        busy = true;
        pendingAction = action;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs two seconds after each resume, leaving time for a connectivity broadcast
        // to update connectedSsid after the user comes back from settings.
        new Handler().postDelayed(this::checkPendingAction, 2000);
    }

    private void checkPendingAction() {
        handlePendingAction();
    }

    /**
     * Example: the user taps "Home" at position 3 of my networks (netType 1), goes to settings and
     * returns; if the phone is now on "Home", row 3 is marked, the scan thread starts once and the
     * pending state resets; otherwise a dialog sends the user back to settings with pendingAction
     * still 2.
     */
    private void handlePendingAction() {
        if (pendingAction == 1) {
            showGoSettingsDialog(selectedSsid);
        }
        if (pendingAction == 2) {
            if (TextUtils.isEmpty(selectedSsid))
                return;

            if (netType == 1) {
                myWifiAdapter.setSelectedPosition(selectedPosition);
                myWifiAdapter.notifyItemChanged(selectedPosition);
            } else {
                otherWifiAdapter.setSelectedPosition(selectedPosition);
                otherWifiAdapter.notifyItemChanged(selectedPosition);
            }
            // A null connectedSsid, when no broadcast has arrived yet, compares as unequal and
            // shows the mismatch dialog.
            if (selectedSsid.equals(connectedSsid)) {
                if (scanPending) {
                    scanThread = new Thread(new ScanRunnable(), "searchThread");
                    scanning = true;
                    scanPending = false;
                    scanThread.start();
                }
                pendingAction = 0;
                selectedPosition = -1;
            } else {
                MessageDialog messageDialog = new MessageDialog(this);
                messageDialog.setButtonText("去设置");
                messageDialog.setMessage("请保持手机与盒子所连wifi相同");
                messageDialog.setOnButtonClickListener(() -> openWifiSettingsAndDismiss(messageDialog)).show();
            }
        }
    }

    private void openWifiSettingsAndDismiss(MessageDialog messageDialog) {
        pendingAction = 2;
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));//跳转wifi界面
        messageDialog.dismiss();
    }

    @Override
    public void onWifiInfoReceived(WifiInfo wifiInfo) {
        // Drops the first and last characters, the quotes Android puts around a readable SSID, so
        // the name can be compared with selectedSsid.
        connectedSsid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
    }

    public static WifiInfoActivity instance;

    /****************************************************************************
     * 开始搜索设备、连接wifi
     ****************************************************************************/
    public void searchBox() {
        udpResponses.clear();
        JSONObject jo = new JSONObject();
        try {
            jo.put("user-agent", "1.0");
            jo.put("action", "2");
            // The box id comes from the intent that opened this screen.
            jo.put("box_id", getIntent().getStringExtra("box_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int ip = NetworkUtils.getWifiInfo(this).getIpAddress();   //获取wifi服务
        try {
            int broadcastIp = ip | 0xff000000;
            sendSocket = new DatagramSocket();
            // The receive socket is created unbound so address reuse can be set before binding to
            // 9003.
            if (receiveSocket == null) {
                receiveSocket = new DatagramSocket(null);
                receiveSocket.setReuseAddress(true);
                receiveSocket.bind(new InetSocketAddress(9003));//接收端口
            }
            // The two-second timeout makes receive return often enough to resend the probe and
            // check the 20-second limit.
            receiveSocket.setSoTimeout(2000);//超时时间
            sendSocket.setBroadcast(true);
            byte[] data = jo.toString().getBytes();
            byte[] receiveData = new byte[1024];
            InetAddress addr = InetAddress.getByName(Formatter.formatIpAddress(broadcastIp));//子网广播地址
            DatagramPacket udpPacket = new DatagramPacket(data, data.length, addr, 9002);
            //接收服务器响应的数据包
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);

            //等待数据
            long startTimeMillis = System.currentTimeMillis();
            Log.i("WifiInfoActivity", "扫描开始");
            // With no reply each pass sends once and waits about two seconds, so roughly ten
            // probes go out before the limit ends the loop.
            while (scanning) {
                if (System.currentTimeMillis() - startTimeMillis > 20 * 1000) {
                    Log.i("WifiInfoActivity", "扫描结束");
                    scanning = false;
                    sendSocket.close();
                    receiveSocket.close();
                    break;
                }
                sendSocket.send(udpPacket); //发送
                Log.i("WifiInfoActivity", "发送了:" + jo.toString());
                try {
                    receiveSocket.receive(receivePacket); //接收
                    // Uses the packet's offset and length so only the received bytes of the
                    // 1024-byte buffer become the string.
                    String receiveString = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                    Log.i("WifiInfoActivity", "receiveData: " + receiveString);
                    // The first non-empty reply is decoded and kept, and the loop stops.
                    if (!receiveString.equals("")) {
                        UdpResponse udpResponse = ResponseCodec.decoderUDPModel(receiveString);
                        if (udpResponses.size() > 0) {
                            scanning = false;
                            continue;
                        }
                        udpResponses.add(udpResponse);
                        scanning = false;
                    }
                } catch (Exception e) {
                    Log.e("WifiInfoActivity", "udp receive timeout.");//timeout
                }
            }
            if (sendSocket != null) {
                sendSocket.close();
                sendSocket = null;
            }
            if (receiveSocket != null) {
                receiveSocket.close();
                receiveSocket = null;
            }
            // Sent whether or not a reply came; the handler decides between reconnecting and the
            // failure dialog.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            Log.e("WifiInfoActivity", "UDP scan is failure", e);
        }
    }

    class ScanRunnable implements Runnable {
        @Override
        public void run() {
            searchBox();
        }
    }

    /**
     * Handles message 1 from the scan thread on the main thread.
     */
    class WifiConnectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (udpResponses.size() > 0) {
                    showToast("连接成功");
                    // The reply's address becomes the new WebSocket URI, and the first-load list
                    // command is sent so onSuccess redraws from the box at that address.
                    socketUri = URI.create(udpResponses.get(0).getAddress());
                    WebSocketManager.connect(socketUri, WifiInfoActivity.this);
                    WebSocketManager.send("10", "00010010", SpUtils.getString(WifiInfoActivity.this, "socket_token"), "00010010", "");
                } else {
                    // With no reply the lists are redrawn to clear the selection mark, and the
                    // dialog leads back to adding the box.
                    myWifiAdapter.notifyDataSetChanged();
                    otherWifiAdapter.notifyDataSetChanged();
                    //tips：盒子连接wifi失败，请再次尝试控制盒子连接！
                    MessageDialog messageDialog = new MessageDialog(WifiInfoActivity.this);
                    messageDialog.setButtonText("确定");
                    messageDialog.setMessage("盒子连接wifi失败，请再次尝试控制盒子连接！");
                    messageDialog.setOnButtonClickListener(() -> goToAddNumber(messageDialog)).show();
                }
            }
        }

        /**
         * Closes this screen and DeviceInfoActivity and opens AddNumberActivity.
         */
        private void goToAddNumber(MessageDialog messageDialog) {
            messageDialog.dismiss();
            DeviceInfoActivity.getInstance().finish();
            startActivity(new Intent(WifiInfoActivity.this, AddNumberActivity.class));
            finish();
        }
    }
}
