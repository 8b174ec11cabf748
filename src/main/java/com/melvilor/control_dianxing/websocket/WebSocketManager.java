/*
 * Holds one WebSocket client in a static instance, rebroadcasts every incoming text frame locally,
 * and serializes outgoing requests to JSON. connect closes any still-open previous client and
 * builds a new one; its constructor blocks until the connection opens or fails, and onOpen then
 * sends a handshake request. The static connected flag gates sending: onOpen sets it, while
 * onClose, onError and closeConnection clear it. As a result, send does nothing until a new
 * connection opens.
 */
package com.melvilor.control_dianxing.websocket;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.melvilor.control_dianxing.utils.DebugLog;
import com.melvilor.control_dianxing.websocket.request.SocketRequest;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager extends WebSocketClient {

    private static String TAG = "JWebSocketClient";
    private static WebSocketManager instance = null;
    public static boolean connected = false;

    private Context context;

    /**
     * Blocks the calling thread in connectBlocking until the socket opens or fails. connected is
     * reset first so that onOpen treats this connection as fresh and sends its handshake. An
     * interrupt is only printed, and connect still stores the unconnected client as the instance.
     */
    public WebSocketManager(URI serverUri, Context context) {
        super(serverUri, new Draft_17());
        this.uri = serverUri;
        this.context = context;
        connected = false;
        try {
            this.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * A previous client is closed and cleared only if it is still open. An already closed one is
     * simply replaced by the assignment below.
     */
    public static void connect(URI serverUri, Context context) {
        if (instance != null) {
            try {
                if (instance.isClosed() == false) {
                    instance.closeBlocking();
                    instance = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        instance = new WebSocketManager(serverUri, context);
    }

    public static WebSocketManager getInstance() {
        return instance;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        // Setting instance here also covers clients built directly through the constructor rather
        // than through connect.
        instance = this;
        DebugLog.info("onOpen");
        // The flag keeps the handshake to one send per connection. It goes true before
        // sendRequest, because sendRequest refuses to send while it is false.
        if (!connected) {
            connected = true;
            /*
            * 握手请求包
            * */
            Map map = new HashMap<>();
            map.put("version", "1.0");
            map.put("device_id", "123456");
            sendRequest("10", "00010001", "", "00010001", map);
        }
    }

    @Override
    public void onMessage(String message) {
        DebugLog.info(message);
        // Every frame is rebroadcast under action "websocket" with the text in the "message"
        // extra, which is the action and key ReceiverActivity reads.
        sendBroadcastMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        DebugLog.info("onClose");
        // Both close and error clear connected, so later sends are dropped. They run on the
        // client's own thread, where closeConnection's closeBlocking would wait on itself.
        connected = false;
    }

    @Override
    public void onError(Exception ex) {
        DebugLog.exception("onError", ex);
        connected = false;
    }

    private void sendBroadcastMessage(String msg) {
        Intent intent = new Intent("websocket");
        intent.putExtra("message", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Silently returns when no client exists yet.
     */
    public static void send(String call_type, String action, String token, String cmd_id, Object info) {
        if (instance == null) {
            return;
        }
        instance.sendRequest(call_type, action, token, cmd_id, info);
    }

    public <T> void sendRequest(String call_type, String action, String token, String cmd_id, T info) {
        SocketRequest<T> request = new SocketRequest.SocketRequestBuilder<T>()
                .setCallType(call_type)
                .setAction(action)
                .setToken(token)
                .setCmdId(cmd_id)
                .setInfo(info)
                .build();
        // The socket state and the static flag must both agree. A request made before onOpen, or
        // after a close or error, is discarded without any error.
        if (this.isOpen() && WebSocketManager.connected) {
            this.send(new Gson().toJson(request));
            // log a copy with the token masked
            DebugLog.info(new Gson().toJson(new SocketRequest<T>(call_type, action, "***", cmd_id, info)));
        }
    }

    /**
     * Clears connected first so that sends stop even if closing throws. instance is cleared only
     * after a blocking close of a socket that was still open.
     */
    public void closeConnection() {
        connected = false;
        if (instance == null) {
            return;
        }
        try {
            if (this.isClosed() == false) {
                this.closeBlocking();
                instance = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
