/*
 * Finds devices by broadcasting a JSON request over UDP and reports the replies to the view.
 * scanDevices blocks its caller: each round sends to port 9002, waits for one reply on port 9003
 * and sleeps, until ten seconds pass or scanning is cleared from outside. Replies are decoded by
 * ResponseCodec and kept once per box id. The result goes through ScanHandler, so the view
 * callbacks run on that handler's looper.
 */
package com.melvilor.control_dianxing.model.nearbydevice;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.ResponseCodec;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.UdpResponse;
import com.melvilor.control_dianxing.utils.DebugLog;
import com.melvilor.control_dianxing.utils.NetworkUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyDevicePresenter extends BasePresenter<NearbyDeviceView> {


    private NearbyDeviceView view;
    private Context context;
    /**
     * Cleared at the start of each scan and filled on the scanning thread; the fragment copies it
     * in showDevices.
     */
    private List<UdpResponse> devices = new ArrayList<>();

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * presenter.
     */
    ScanHandler handler = new ScanHandler();
    /**
     * Starts true; the fragment sets it before each scan and clears it in onPause, and scanDevices
     * clears it when the time limit or an error ends a scan.
     */
    boolean scanning = true;
    DatagramSocket sendSocket = null;
    DatagramSocket receiveSocket = null;


    class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (devices.size() > 0) {
                    view.showDevices(devices);
                } else {
                    view.showNoDevice();
                }
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData(boolean isRefurbish) {

    }

    public NearbyDevicePresenter(NearbyDeviceView view, Context context) {
        super();
        this.view = view;
        this.context = context;

    }

    public void scanDevices(Context context) {
        devices.clear();
        JSONObject data = new JSONObject();
        try {
            data.put("user-agent", "1.0");
            data.put("action", "1");
            data.put("box_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WifiInfo wifiInfo = NetworkUtils.getWifiInfo(context);
        int ipAddress = wifiInfo.getIpAddress();
        String wifiAddress = Formatter.formatIpAddress(ipAddress | 0xff000000);

        DatagramPacket send;
        DatagramPacket receive;
        try {
            sendSocket = new DatagramSocket();
            // setReuseAddress must be called before bind, so the socket is created unbound and
            // then bound in a separate step.
            if (receiveSocket == null) {
                receiveSocket = new DatagramSocket(null);
                receiveSocket.setReuseAddress(true);
                receiveSocket.bind(new InetSocketAddress(9003));
            }
            receiveSocket.setSoTimeout(2000);
            sendSocket.setBroadcast(true);

            byte[] sendData = data.toString().getBytes();
            byte[] receiveData = new byte[1024];
            InetAddress addr = InetAddress.getByName(wifiAddress);
            send = new DatagramPacket(sendData, sendData.length, addr, 9002);
            receive = new DatagramPacket(receiveData, receiveData.length);

            long startTime = System.currentTimeMillis(); // 获取开始时间
            DebugLog.info("扫描开始");
            while (scanning) {
                long endTime = System.currentTimeMillis(); // 获取当前时间
                // The time check comes before sending: with no replies each round takes about 4 s
                // (2 s timeout plus 2 s sleep), so broadcasts go out near 0, 4 and 8 s, and the
                // check near 12 s ends the scan.
                if (endTime - startTime > 10 * 1000) { //10秒后停止扫描
                    DebugLog.info("扫描结束");
                    scanning = false;
                    sendSocket.close();
                    receiveSocket.close();
                    break;
                } else {
                    sendSocket.send(send);
                    DebugLog.info(data.toString());
                }
                try {
                    receiveSocket.receive(receive);
                    String receiveInfo = new String(receive.getData(), receive.getOffset(), receive.getLength());
                    DebugLog.info(receiveInfo);
                    if (!receiveInfo.equals("")) {
                        UdpResponse udpResponse = ResponseCodec.decoderUDPModel(receiveInfo);
                        if (devices.size() > 0) {
                            boolean isNew = true;
                            for (int i = 0; i < devices.size(); i++) {
                                if (devices.get(i).getBox_id().equals(udpResponse.getBox_id())) {
                                    isNew = false;
                                }
                            }
                            if (isNew)
                                devices.add(udpResponse);
                        } else
                            devices.add(udpResponse);
                    }
                } catch (Exception e) {
                    // Any exception from receiving or decoding, including the timeout, is logged
                    // and the loop goes on to sleep and send again.
                    DebugLog.error("udp receive timeout");
                }
                try {
                    Thread.sleep(2000);//休眠2秒
                } catch (Exception e) {
                    e.printStackTrace();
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
            // Both sockets are closed and nulled after the loop, so the next scan binds port 9003
            // again; message 1 then reports the list.
            handler.sendEmptyMessage(1);
        } catch (Exception ex) {
            DebugLog.exception("UDP scan is failure", ex);
            // A setup or send failure still reports whatever was collected, and clears the flag so
            // that a search tap can start a new scan.
            scanning = false;
            handler.sendEmptyMessage(1);
        }
    }
}
