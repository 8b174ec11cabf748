/*
 * Searches the local Wi-Fi network for devices by UDP broadcast and switches the screen between
 * the searching, found and not-found states. startSearch resets the views and the result list,
 * posts a 10-second timeout on the UI thread and starts a worker thread that runs scanDevices. The
 * worker broadcasts a JSON request to port 9002, listens on port 9003 and adds each new non-empty
 * reply to foundDevices. When the timeout fires, showSearchResult reads that list to pick the
 * final state. The worker and onDestroy share the scanning flag and both sockets, which onDestroy
 * uses to stop a scan early.
 */
package com.melvilor.control_dianxing.model.nearbydevice.searchdevice;

import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.utils.NetworkUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索连接设备Activity
 */
public class SearchDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.tv_searching)
    TextView tv_searching;
    @BindView(R.id.tv_searchTip)
    TextView tv_searchTip;
    @BindView(R.id.bt_reSearch)
    TextView bt_reSearch;
    @BindView(R.id.iv_searching)
    ImageView ivSearching;
    @BindView(R.id.ll_haveDevice)
    LinearLayout llHaveDevice;
    @BindView(R.id.tv_handModel)
    TextView tvHandModel;
    @BindView(R.id.ll_NoDevice)
    LinearLayout llNoDevice;
    /**
     * Holds the most recently started scan thread. It is static, so all instances of this activity
     * share it.
     */
    private static Thread scanThread = null;
    /**
     * Raw reply strings, one per distinct reply. The scan thread writes them and showSearchResult
     * reads them on the UI thread.
     */
    private List<String> foundDevices = new ArrayList<String>();
    /**
     * startSearch sets it to true, and the 10-second check or onDestroy sets it to false. The loop
     * tests it before every broadcast.
     */
    boolean scanning = true;//是否正在继续扫描
    /**
     * Both sockets are opened anew in each scanDevices call. They are fields so that onDestroy can
     * close them.
     */
    DatagramSocket sendSocket = null;
    DatagramSocket receiveSocket = null;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen drives its own search.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected void initView() {
        tv_Title.setText(R.string.searchDevice);
        // Without Wi-Fi no scan starts here, but the re-search button still calls startSearch
        // and starts one.
        if (NetworkUtils.isWifiConnected(this)) {
            startSearch();
        } else {
            showToast("请先连接wifi");
        }
        bt_reSearch.setOnClickListener(this::onReSearchClick);
        // Tapping this entry does nothing, since onHandModelClick has an empty body.
        tvHandModel.setOnClickListener(SearchDeviceActivity::onHandModelClick);
    }

    private void onReSearchClick(View v) {
        startSearch();
    }

    private void startSearch() {
        tv_searching.setText(R.string.searching);
        tv_searchTip.setText(R.string.searchTip1);
        ivSearching.setVisibility(View.VISIBLE);
        llHaveDevice.setVisibility(View.GONE);
        llNoDevice.setVisibility(View.GONE);
        // Each search reports only the boxes that answer it.
        foundDevices.clear();
        // The UI-side timeout uses the same 10000 ms as the worker's own limit, so the result
        // appears about when broadcasting stops. The Handler is created on the UI thread, so
        // onSearchTimeout runs there.
        new Handler().postDelayed(this::onSearchTimeout, 10000);
        //开始扫描
        scanThread = new Thread(new ScanRunnable(), "searchThread");
        // The flag is set before start() so the loop's first test sees true, even if an earlier
        // scan cleared it.
        scanning = true;
        scanThread.start();
    }

    private void onSearchTimeout() {

        //扫描完则刷新界面
        showSearchResult();
    }

    private void showSearchResult() {
        // Only the count matters here. If devices were found, showHaveDevice has already shown the
        // list from the worker, so only the texts change.
        if (foundDevices.size() > 0) {
            tv_searching.setText(R.string.searchEnd);
            tv_searchTip.setVisibility(View.GONE);
        } else {
            showNoDevice();
        }
    }

    private static void onHandModelClick(View v) {
    }

    class ScanRunnable implements Runnable {
        @Override
        public void run() {
            scanDevices();
        }
    }

    //扫描设备
    private void scanDevices() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user-agent", "1.0");
            jsonObject.put("action", "1");
            jsonObject.put("box_id", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Android returns the IPv4 address as a little-endian int, with the first octet in the
        // lowest byte.
        int new_ip = NetworkUtils.getWifiInfo(this).getIpAddress();//获取wifi的ip地址
        try {
            sendSocket = new DatagramSocket();//发送数据的Socket
            // Replies must be addressed to fixed port 9003. The 2000 ms timeout caps each wait, so
            // the loop broadcasts again at least every 2 s.
            receiveSocket = new DatagramSocket(9003);//接收数据的Socket
            receiveSocket.setSoTimeout(2000);
            sendSocket.setBroadcast(true);
            //获取要发送数据的字节数组
            String sendData = jsonObject.toString();
            byte[] data = sendData.getBytes();
            byte[] receiveBuffer = new byte[1024];
            InetAddress broadcastAddr; //广播地址
            new_ip  = new_ip | 0xFF000000;//ip末段置为255，得到广播地址
            broadcastAddr = InetAddress.getByName(Formatter.formatIpAddress(new_ip));
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, broadcastAddr, 9002);//发送的数据信息 9002是端口号 ,ip为广播地址
            DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
            long startTime = System.currentTimeMillis();
            Log.e("SearchDeviceActivity", "扫描开始");
            // Each pass sends once and then waits up to 2 s. With no replies, about five
            // broadcasts fit into the 10 s window; each reply shortens a wait.
            while (scanning) {
                long timeCost = System.currentTimeMillis() - startTime;
                //扫描超过10s则结束扫描
                if (timeCost > 10000) {
                    Log.e("SearchDeviceActivity", "扫描结束");
                    scanning = false;
                    sendSocket.close();
                    receiveSocket.close();
                    return;
                }

                sendSocket.send(sendPacket);//将数据包发送到当前广播地址，端口号9002
                Log.e("SearchDeviceActivity", "发送了:" + jsonObject.toString());
                try {
                    receiveSocket.receive(receivePacket);//阻塞接收，超时会抛出异常，该异常后应继续扫描，不能用break

                    // Offset and length limit decoding to this datagram's bytes rather than the
                    // whole 1024-byte buffer.
                    String receivedData = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                    Log.e("SearchDeviceActivity", "receiveData: " + receivedData);
                    if (!receivedData.equals("")) {
                        // Duplicates are detected by exact string equality. Example: replies A, A,
                        // B leave the list as [A, B]. The first reply skips this block and also
                        // switches the layout to found; later new replies are only stored.
                        if (foundDevices.size() > 0) {
                            boolean contain = false;
                            for (String foundDevice : foundDevices) {
                                if (foundDevice.equals(receivedData)) {
                                    contain = true;
                                }
                            }
                            //已经存在不能重复添加
                            if (!contain) {
                                List<String> newDevice = new ArrayList<>();
                                newDevice.add(receivedData);
                                foundDevices.addAll(newDevice);
                            }
                            continue;
                        }
                        foundDevices.add(receivedData);
                        // Views may only change on the main thread, so the worker posts
                        // showHaveDevice there.
                        runOnUiThread(this::showHaveDevice);
                    }
                } catch (Exception e) {
                    Log.e("SearchDeviceActivity", "udp receive timeout.");
                }
            }

        } catch (Exception e) {
            Log.e("SearchDeviceActivity", "UDP scan is failure", e);
        }
    }

    /**
     * Final state when no reply arrived before the timeout.
     */
    private void showNoDevice() {
        tv_searching.setText(R.string.searchEnd);
        tv_searchTip.setText(R.string.searchTip2);
        ivSearching.setVisibility(View.GONE);
        llHaveDevice.setVisibility(View.GONE);
        llNoDevice.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the search texts alone; showSearchResult sets the end text when the timeout fires.
     */
    private void showHaveDevice() {
        llHaveDevice.setVisibility(View.VISIBLE);
        ivSearching.setVisibility(View.GONE);
        llNoDevice.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and closing the sockets makes a running worker leave its loop instead
        // of broadcasting on.
        if (scanning)
            scanning = false;
        if (sendSocket != null)
            sendSocket.close();
        if (receiveSocket != null)
            receiveSocket.close();
    }
}
