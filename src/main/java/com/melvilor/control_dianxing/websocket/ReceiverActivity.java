/*
 * Turns local broadcasts that carry raw socket text into listener callbacks for activities that
 * extend it. A subclass calls registerMessageReceiver and then setReceiverListener. Each broadcast
 * with action "websocket" has its "message" extra decoded by ResponseCodec. Replies of call type
 * "10" are then routed by their inner code to onSuccess or onFailure, keyed by the command id. The
 * receiver is unregistered in onDestroy.
 */
package com.melvilor.control_dianxing.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.ResponseCodec;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketChildResponse;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.SocketResponse;

public class ReceiverActivity extends BaseActivity {

    private ReceiverListener receiverListener;

    /**
     * Runs for each local "websocket" broadcast. While no listener is set, the message is ignored
     * rather than queued.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiverListener != null) {
                String msg = intent.getExtras().getString("message");
                SocketResponse response = ResponseCodec.decoder(msg);
                String cmd_id = response.getCmd_id();
                String call_type = response.getCall_type();
                // Only call type "10" reaches the listener. An inner code of exactly "200" counts
                // as success; any other code is passed on with its message.
                if (call_type.equals("10")) {
                    SocketChildResponse socketChildResponse = ResponseCodec.decoderChildResp(response.getInfo());
                    if (socketChildResponse.getCode().equals("200")) {
                        receiverListener.onSuccess(cmd_id, socketChildResponse);
                    } else {
                        receiverListener.onFailure(cmd_id,
                                socketChildResponse.getCode(),
                                socketChildResponse.getMsg());
                    }
                } else if (call_type.equals("20")) {
                }
            }
        }
    };

    /**
     * Must be called before broadcasts can arrive. The action string has to match the one
     * WebSocketManager uses when it rebroadcasts frames.
     */
    public void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("websocket");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    public void setReceiverListener(ReceiverListener receiverListener) {
        this.receiverListener = receiverListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData(boolean clearData) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * cmd is the cmd_id field of the decoded response, which lets a caller tell replies to
     * different requests apart.
     */
    public interface ReceiverListener {

        void onSuccess(String cmd, SocketChildResponse response);

        void onFailure(String cmd, String code, String message);
    }

}
