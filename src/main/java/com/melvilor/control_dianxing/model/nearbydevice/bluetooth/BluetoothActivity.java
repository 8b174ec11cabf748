/*
 * Shows the Bluetooth state and two device lists, paired and other nearby, and drives everything
 * through commands sent with WebSocketManager. Replies come back through this class's onSuccess
 * and onFailure callbacks. loadData asks for the list, and the switch sends on or off commands.
 * Tapping a row sends a connect command with that device's mac, and the confirm dialog sends the
 * disconnect-or-ignore command. Both callbacks clear requestPending and stop the spinners, and the
 * list-bearing replies rebuild both lists from JSON. The shared flags switchReady and
 * requestPending stop programmatic switch changes and overlapping row taps from sending extra
 * commands.
 */
package com.melvilor.control_dianxing.model.nearbydevice.bluetooth;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.BluetoothREsponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketChildResponse;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.ReceiverActivity;
import com.melvilor.control_dianxing.websocket.WebSocketManager;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;
import com.melvilor.control_dianxing.widget.popup.CustomPopupWindow;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 蓝牙
 */

public class BluetoothActivity extends ReceiverActivity implements ReceiverActivity.ReceiverListener {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tooth_switch)
    Switch tooth_switch;
    @BindView(R.id.openB_loadingview)
    MyLoadingView openB_loadingview;
    @BindView(R.id.ll_biuetooth)
    LinearLayout ll_biuetooth;
    @BindView(R.id.ll_blueinfo)
    LinearLayout ll_blueinfo;
    @BindView(R.id.rl_myDevice)
    RelativeLayout rl_MyDevice;
    @BindView(R.id.rl_otherDevice)
    RelativeLayout rl_OtherDevice;
    @BindView(R.id.tv_myName)
    TextView tv_MyName;
    @BindView(R.id.rv_myDevice_list)
    RecyclerView rv_MyDeviceList;
    @BindView(R.id.rv_otherDevice_list)
    RecyclerView rv_OtherDeviceList;
    private List<BluetoothREsponse.MyBean> myDevices = new ArrayList<>();
    private List<BluetoothREsponse.OthersBean> otherDevices = new ArrayList<>();
    private MyToothAdapter myToothAdapter;
    private OtherToothAdapter otherToothAdapter;
    private CustomPopupWindow popupWindow;
    private String selectedDeviceName;
    /**
     * Read in onFailure to decide which adapter to rebind and when to show the failure popup; it
     * stays 0 until the first row tap.
     */
    private int selectedListType;  //1 my, 2 other
    /**
     * Starts false and only turns true inside onSuccess or onFailure. Any toggle the user makes
     * before the first reply is ignored, and no command is sent.
     */
    private boolean switchReady = false;
    /**
     * Lets only the first loadData call show the full-page loading and hide the Bluetooth layout;
     * later calls just resend the request.
     */
    private boolean firstVisible = true;
    /**
     * Set only before a connect or a disconnect/ignore send, and cleared by both reply callbacks.
     * Switch commands and list refreshes never set it, so they don't block row taps.
     */
    private boolean requestPending = false; // 防止重复发送请求

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        registerMessageReceiver();
        setReceiverListener(this);
        tv_Title.setText(R.string.bluetooth);
        myToothAdapter = new MyToothAdapter(R.layout.item_biuetooth_list, this);
        otherToothAdapter = new OtherToothAdapter(R.layout.item_biuetooth_list, this);
        RecyclerViewHelper.initRecyclerView(this, rv_MyDeviceList, false, myToothAdapter);
        RecyclerViewHelper.initRecyclerView(this, rv_OtherDeviceList, false, otherToothAdapter);
        openB_loadingview.setSize(30);
        openB_loadingview.setColor(R.color.color_Text_Black);
        openB_loadingview.setVisibility(View.GONE);

        // 蓝牙开关点击事件
        tooth_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!switchReady) return; // 忽略初始状态同步时的回调
            if (isChecked) {
                openB_loadingview.setVisibility(View.VISIBLE);
                openB_loadingview.startLoading();
                // The small spinner keeps running until a reply arrives in either callback.
                WebSocketManager.send("10", "00100001", SpUtils.getString(this, "socket_token"), "00100001", "");
            } else {
                // Turning off updates the name text and hides the info block at once, without
                // waiting for a reply.
                WebSocketManager.send("10", "00100010", SpUtils.getString(this, "socket_token"), "00100010", "");
                tv_MyName.setText(R.string.bluetooth_off);
                ll_blueinfo.setVisibility(View.GONE);
            }
        });

        // 已配对列表点击事件
        myToothAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (requestPending) return;
            // 未连接，发‘连接设备’
            if (myDevices.get(position).getState().equals("0")) {
                requestPending = true;
                // A null or empty name falls back to the mac. The chosen label is kept only for
                // the failure popup.
                if(TextUtils.isEmpty(myDevices.get(position).getName())){
                    selectedDeviceName=myDevices.get(position).getMac();
                }else {
                    selectedDeviceName = myDevices.get(position).getName();
                }
                selectedListType = 1;
                // Marking the row and then notifying that one item makes the adapter's convert
                // show a spinner on it.
                myToothAdapter.setSelectedPosition(position);
                myToothAdapter.notifyItemChanged(position);
                Map<String, Object> map = new HashMap<>();
                map.put("mac", myDevices.get(position).getMac());
                WebSocketManager.send("10", "00100011", SpUtils.getString(this, "socket_token"), "00100011", map);
            } else {
                // 已连接，点击item发断开连接
                showDisconnectOrIgnoreDialog(myDevices.get(position).getMac(), position, myDevices.get(position).getState());
            }
        });

        // 已配对列表忽略事件
        myToothAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Registered through the adapter's ll_ignore child click, this always opens the
            // dialog, even while the device is connected.
            if (requestPending) return;
            // 发忽略设备
            showDisconnectOrIgnoreDialog(myDevices.get(position).getMac(), position, myDevices.get(position).getState());
        });

        // 未配对列表点击事件
        otherToothAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows in this list are always treated as connect requests; their state is never
            // checked.
            if (requestPending) return;
            requestPending = true;
            if(TextUtils.isEmpty(otherDevices.get(position).getName())){
                selectedDeviceName=otherDevices.get(position).getMac();
            }else {
                selectedDeviceName = otherDevices.get(position).getName();
            }
            selectedListType = 2;
            otherToothAdapter.setSelectedPosition(position);
            otherToothAdapter.notifyItemChanged(position);
            Map<String, Object> map = new HashMap<>();
            map.put("mac", otherDevices.get(position).getMac());
            WebSocketManager.send("10", "00100011", SpUtils.getString(this, "socket_token"), "00100011", map);
        });
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Both branches send the same list request. Only the first one also blocks the page until
        // a reply clears the loading.
        if (firstVisible) {
            showLoading(true);
            ll_biuetooth.setVisibility(View.GONE);
            WebSocketManager.send("10", "00100100", SpUtils.getString(this, "socket_token"), "00100100", "");
            firstVisible = false;
        } else {
            WebSocketManager.send("10", "00100100", SpUtils.getString(this, "socket_token"), "00100100", "");
        }
    }

    @Override
    public void onSuccess(String command, SocketChildResponse response) {
        // Resetting here lets the next row tap through, whichever command this reply belongs to.
        requestPending = false;
        finishRefresh();
        hideLoading();
        openB_loadingview.stopLoading();
        openB_loadingview.setVisibility(View.GONE);
        // For any other successful command, such as the off command, the reply only stops loading
        // indicators and leaves the lists unchanged.
        if (command.equals("00100100") || command.equals("00100001") || command.equals("00100011")||command.equals("00100101")) {
            myDevices.clear();
            otherDevices.clear();
            ll_biuetooth.setVisibility(View.VISIBLE);
            ll_blueinfo.setVisibility(View.VISIBLE);
            // switchReady is false while the switch is synced, so the listener ignores the sync.
            switchReady = false;
            tooth_switch.setChecked(true);
            switchReady = true;
            // Example: if getMy() returns two beans and getOthers() is empty, the paired section
            // shows two rows and the other section is hidden.
            BluetoothREsponse bluetoothResponse = new Gson().fromJson(response.getData(), BluetoothREsponse.class);
            tv_MyName.setText("可被发现为：" + bluetoothResponse.getSelf());
            // 已配对设备
            if (bluetoothResponse.getMy().size() > 0) {
                rl_MyDevice.setVisibility(View.VISIBLE);
                // The field is pointed at the same list the adapter receives, so click positions
                // index the rows on screen.
                myDevices = bluetoothResponse.getMy();
                myToothAdapter.setNewData(myDevices);
            } else {
                rl_MyDevice.setVisibility(View.GONE);
            }
            // 未配对设备
            if (bluetoothResponse.getOthers().size() > 0) {
                rl_OtherDevice.setVisibility(View.VISIBLE);
                otherDevices = bluetoothResponse.getOthers();
                otherToothAdapter.setNewData(otherDevices);
            } else {
                rl_OtherDevice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String command, String code, String message) {
        requestPending = false;
        hideLoading();
        finishRefresh();
        openB_loadingview.stopLoading();
        openB_loadingview.setVisibility(View.GONE);
        // A failed list request or switch-on leaves the switch unchecked. The guard around
        // setChecked keeps that change from sending the off command.
        if (command.equals("00100100") || command.equals("00100001")) {
            ll_biuetooth.setVisibility(View.VISIBLE);
            ll_blueinfo.setVisibility(View.GONE);
            switchReady = false;
            tooth_switch.setChecked(false);
            switchReady = true;
            tv_MyName.setText(R.string.bluetooth_off);
        }
        // Rebinding the whole list with no row marked hides the row spinner before the popup names
        // the device.
        if (command.equals("00100011") && selectedListType == 1) {
            myToothAdapter.notifyDataSetChanged();
            showConnectFailDialog(selectedDeviceName);
        } else if (command.equals("00100011") && selectedListType == 2) {
            otherToothAdapter.notifyDataSetChanged();
            showConnectFailDialog(selectedDeviceName);
        }
        // A failed disconnect or ignore only clears that row's spinner. No popup is shown.
        if (command.equals("00100101")) {
            myToothAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 蓝牙连接/连接失败
     *
     * @param deviceName
     */
    private void showConnectFailDialog(String deviceName) {
        // Each call builds a fresh popup and overwrites popupWindow, which is what
        // dispatchTouchEvent and the sure button check.
        View view = LayoutInflater.from(this).inflate(R.layout.connectfail_dialog, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText("请确认\"" + deviceName + "\"已打开且在通讯范围内");
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setContentView(view)
                .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setWindowAlpha(0.8f)
                .setFocusable(false)
                .build();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The sure button only dismisses the popup and sends nothing.
        view.findViewById(R.id.btn_sure).setOnClickListener(this::onConnectFailSure);
    }

    private void onConnectFailSure(View view) {
        popupWindow.dismiss();
    }

    /**
     * 断开设备or 忽略设备
     *
     * @param mac
     * @param position
     */
    private void showDisconnectOrIgnoreDialog(String mac, int position, String state) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The state string picks only the message; confirming sends the same command for both
        // cases.
        if (state.equals("1")) {
            dialog.setMessage("断开该设备？");
        } else {
            dialog.setMessage("是否忽略该设备？");
        }
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Blocks further row taps until the reply arrives. Cancelling leaves the flag
                // untouched, so nothing needs resetting.
                requestPending = true;
                myToothAdapter.setSelectedPosition(position);
                myToothAdapter.notifyItemChanged(position);
                Map<String, Object> map = new HashMap<>();
                map.put("mac", mac);
                WebSocketManager.send("10", "00100101", SpUtils.getString(BluetoothActivity.this, "socket_token"), "00100101", map);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops every touch on the activity while the failure popup is up. The
        // lists and switch can't start a new request until the sure button dismisses it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
