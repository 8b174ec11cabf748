package stubbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the box the app finds and sets up on the local network, a device that cannot be had
 * here. It answers UDP discovery on port 9002 by sending {"action","address","box_id"} to the asker's
 * port 9003, and serves a websocket (Draft_17) on this machine answering each command of the box
 * protocol from its own state: session token, uplink, Wi-Fi networks, Bluetooth devices. Joining a
 * network takes the box off the phone's link: it closes the session's socket, then answers
 * re-discovery (action "2") for its id; the phone that comes back keeps its session token.
 * Run: see README.md.
 */
public class StubBox {

    public static final int DISCOVERY_PORT = 9002;
    public static final int REPLY_PORT = 9003;

    static class Network {
        String ssid;
        String password;
        String signal;
        boolean saved;

        String lock() {
            return password.isEmpty() ? "0" : "1";
        }
    }

    static class Device {
        String name;
        String mac;
        boolean inRange;
        boolean paired;
        boolean connected;
    }

    private final Gson gson = new Gson();
    public final String boxId;
    private final String mac = "02:42:AC:11:00:02";
    private final DatagramSocket udp;
    private final Server ws;
    private final int wsPort;

    /** The phone's session, one at a time: its connection and token. */
    private WebSocket session;
    private String token = "";

    private boolean wired;
    private boolean wifiOn = true;
    private Network joined;
    /** Joined another network since the last handshake: answers action "2", and keeps the token. */
    private boolean moved;
    private final Map<String, Network> networks = new LinkedHashMap<>();
    private boolean bluetoothOn;
    private final String bluetoothName;
    private final List<Device> devices = new ArrayList<>();

    /** A box listening for discovery on the address given: any address of this machine, or one network's. */
    public StubBox(String boxId, InetSocketAddress discovery) throws IOException {
        this.boxId = boxId;
        bluetoothName = "Box-" + boxId.substring(boxId.length() - 4);
        try (ServerSocket probe = new ServerSocket(0)) {
            wsPort = probe.getLocalPort();
        }
        ws = new Server(new InetSocketAddress("127.0.0.1", wsPort));
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.setBroadcast(true);
        udp.bind(discovery);
        addNetwork("Home-WiFi", "12345678", "-45");
        addNetwork("Office-5G", "office888", "-60");
        addNetwork("Cafe", "cafe2024", "-70");
        addNetwork("Guest", "", "-75");
        joined = networks.get("Home-WiFi");
        joined.saved = true;
        networks.get("Office-5G").saved = true;
        addDevice("Mouse", "11:22:33:44:55:01", true);
        addDevice("Headset", "11:22:33:44:55:02", false);
        addDevice("Keyboard", "11:22:33:44:55:03", true);
        devices.get(0).paired = true;
        devices.get(0).connected = true;
        devices.get(1).paired = true;
    }

    public static StubBox start(String boxId, int discoveryPort) throws IOException, InterruptedException {
        return start(boxId, new InetSocketAddress(discoveryPort));
    }

    public static StubBox start(String boxId, InetSocketAddress discovery) throws IOException, InterruptedException {
        StubBox box = new StubBox(boxId, discovery);
        box.ws.start();
        // The server binds its port on its own thread: wait until it takes connections.
        for (int i = 0; ; i++) {
            try (Socket probe = new Socket("127.0.0.1", box.wsPort)) {
                break;
            } catch (IOException notYet) {
                if (i == 500) {
                    throw notYet;
                }
                Thread.sleep(10);
            }
        }
        Thread thread = new Thread(box::discovery, "stub-box-udp");
        thread.setDaemon(true);
        thread.start();
        return box;
    }

    /** Its websocket address on this machine, as discovery and the hotspot give it. */
    public String address() {
        return "ws://127.0.0.1:" + wsPort;
    }

    public void stop() throws IOException, InterruptedException {
        udp.close();
        // The server's stop() ends its selector right after sending each connection its close
        // frame, before the phone's reply closes the socket: close them first, wait, then stop.
        List<WebSocket> open;
        synchronized (ws.connections()) {
            open = new ArrayList<>(ws.connections());
        }
        for (WebSocket conn : open) {
            conn.close(1001);
        }
        for (int i = 0; i < 200 && !ws.connections().isEmpty(); i++) {
            Thread.sleep(10);
        }
        ws.stop();
    }

    /** A network the box can see (an empty password: an open one). */
    public synchronized void addNetwork(String ssid, String password, String signal) {
        Network network = new Network();
        network.ssid = ssid;
        network.password = password;
        network.signal = signal;
        networks.put(ssid, network);
    }

    /** A Bluetooth device near the box, or out of its range. */
    public synchronized void addDevice(String name, String mac, boolean inRange) {
        Device device = new Device();
        device.name = name;
        device.mac = mac;
        device.inRange = inRange;
        devices.add(device);
    }

    /** Wired mode: the uplink is a cable and Wi-Fi cannot be turned on. */
    public synchronized void setWired(boolean wired) {
        this.wired = wired;
        if (wired) {
            wifiOn = false;
            joined = null;
        }
    }

    public synchronized String joinedSsid() {
        return joined == null ? "" : joined.ssid;
    }

    private void discovery() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                JsonObject ask = JsonParser.parseString(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                String action = ask.has("action") ? ask.get("action").getAsString() : "";
                boolean answer;
                synchronized (this) {
                    answer = action.equals("1")
                            || action.equals("2") && ask.has("box_id") && boxId.equals(ask.get("box_id").getAsString()) && moved;
                }
                if (answer) {
                    Map<String, String> reply = new LinkedHashMap<>();
                    reply.put("action", action);
                    reply.put("address", address());
                    reply.put("box_id", boxId);
                    byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                    // An asker on this machine is answered on its loopback broadcast: several
                    // phones (test runs) may listen on 9003 here, and a unicast reaches only one.
                    InetAddress to = packet.getAddress().isLoopbackAddress()
                            ? InetAddress.getByName("127.255.255.255") : packet.getAddress();
                    udp.send(new DatagramPacket(bytes, bytes.length, to, REPLY_PORT));
                }
            } catch (SocketException closed) {
                return;
            } catch (IOException | RuntimeException e) {
                System.out.println("[stub-box] bad discovery datagram: " + e);
            }
        }
    }

    /** A refused command: info.code other than "200" with its message. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private synchronized Object handle(WebSocket conn, String cmd, String sentToken, JsonObject info) {
        if (cmd.equals("00010001")) {
            if (session != null && session != conn && session.isOpen()) {
                throw new Refusal("403", "设备正被其他手机连接");
            }
            session = conn;
            if (!moved) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            moved = false;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("token", token);
            return data;
        }
        if (token.isEmpty() || !token.equals(sentToken)) {
            throw new Refusal("401", "token无效，请重新连接设备");
        }
        switch (cmd) {
            case "00010100":
                return netInfo();
            case "00010101":
                if (wired) {
                    throw new Refusal("400", "设备处于有线模式，无法开启WiFi");
                }
                wifiOn = true;
                return wifiList();
            case "00010010":
                return wifiList();
            case "00010011":
                join(info.has("ssid") ? info.get("ssid").getAsString() : "",
                        info.has("password") ? info.get("password").getAsString() : "");
                return Collections.emptyMap();
            case "00010111":
                Network forgotten = networks.get(str(info, "ssid"));
                if (forgotten == null || !forgotten.saved) {
                    throw new Refusal("404", "没有保存该网络");
                }
                forgotten.saved = false;
                return wifiList();
            case "00010110":
                joined = null;
                wifiOn = false;
                return Collections.emptyMap();
            case "00100100":
                return bluetoothList();
            case "00100001":
                bluetoothOn = true;
                return bluetoothList();
            case "00100010":
                bluetoothOn = false;
                for (Device device : devices) {
                    device.connected = false;
                }
                return Collections.emptyMap();
            case "00100011":
                return connect(str(info, "mac"));
            case "00100101":
                Device device = device(str(info, "mac"));
                if (device.connected) {
                    device.connected = false;
                } else {
                    device.paired = false;
                }
                return bluetoothList();
            default:
                throw new Refusal("404", "未知指令");
        }
    }

    private static String str(JsonObject info, String key) {
        return info.has(key) ? info.get(key).getAsString() : "";
    }

    private Object netInfo() {
        Map<String, String> data = new LinkedHashMap<>();
        if (wired) {
            data.put("net_name", "有线网络");
            data.put("net_qd", "");
            data.put("net_type", "1");
        } else if (joined != null) {
            data.put("net_name", joined.ssid);
            data.put("net_qd", joined.signal);
            data.put("net_type", "0");
        } else {
            throw new Refusal("404", "设备未联网");
        }
        data.put("net_ip", "127.0.0.1");
        data.put("net_mac", mac);
        return data;
    }

    private Object wifiList() {
        if (!wifiOn) {
            throw new Refusal("500", "WiFi未开启");
        }
        Map<String, String> conn = new LinkedHashMap<>();
        conn.put("ssid", joined == null ? "" : joined.ssid);
        conn.put("lock", joined == null ? "0" : joined.lock());
        List<Map<String, String>> my = new ArrayList<>();
        List<Map<String, String>> others = new ArrayList<>();
        for (Network network : networks.values()) {
            if (network == joined) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("ssid", network.ssid);
            item.put("lock", network.lock());
            if (network.saved) {
                my.add(item);
            }
            Map<String, String> other = new LinkedHashMap<>(item);
            other.put("save", network.saved ? "1" : "0");
            others.add(other);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("conn", conn);
        data.put("my", my);
        data.put("others", others);
        return data;
    }

    /**
     * Joins a network: an open one, a saved one with no password, or any with its password. The box
     * leaves the phone's current link, then answers re-discovery (action "2") on the new network.
     */
    private void join(String ssid, String password) {
        Network network = networks.get(ssid);
        if (network == null) {
            throw new Refusal("404", "找不到该网络");
        }
        if (!network.password.isEmpty() && !(network.saved && password.isEmpty()) && !network.password.equals(password)) {
            throw new Refusal("401", "密码错误");
        }
        network.saved = true;
        joined = network;
        wifiOn = true;
        moved = true;
    }

    private Device device(String mac) {
        for (Device device : devices) {
            if (device.mac.equals(mac)) {
                return device;
            }
        }
        throw new Refusal("404", "找不到该设备");
    }

    private Object connect(String mac) {
        if (!bluetoothOn) {
            throw new Refusal("500", "蓝牙未开启");
        }
        Device device = device(mac);
        if (!device.inRange) {
            throw new Refusal("408", "设备不在范围内");
        }
        device.paired = true;
        device.connected = true;
        return bluetoothList();
    }

    private Object bluetoothList() {
        if (!bluetoothOn) {
            throw new Refusal("500", "蓝牙未开启");
        }
        List<Map<String, String>> my = new ArrayList<>();
        List<Map<String, String>> others = new ArrayList<>();
        for (Device device : devices) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", device.name);
            item.put("mac", device.mac);
            if (device.paired) {
                item.put("state", device.connected ? "1" : "0");
                my.add(item);
            } else if (device.inRange) {
                others.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("self", bluetoothName);
        data.put("my", my);
        data.put("others", others);
        return data;
    }

    private class Server extends WebSocketServer {

        Server(InetSocketAddress address) {
            super(address, Collections.<Draft>singletonList(new Draft_17()));
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject request = JsonParser.parseString(message).getAsJsonObject();
            String cmd = request.get("cmd_id").getAsString();
            JsonElement info = request.get("info");
            Map<String, Object> child = new LinkedHashMap<>();
            try {
                Object data = handle(conn, cmd, request.has("token") ? request.get("token").getAsString() : "",
                        info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject());
                child.put("code", "200");
                child.put("msg", "成功");
                child.put("data", data);
            } catch (Refusal refusal) {
                child.put("code", refusal.code);
                child.put("msg", refusal.getMessage());
                child.put("data", Collections.emptyMap());
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("call_type", "10");
            reply.put("action", cmd);
            reply.put("cmd_id", cmd);
            reply.put("info", child);
            conn.send(gson.toJson(reply));
            // Turning Wi-Fi off (00010110) is not closed from here: the app closes the socket itself
            // right after sending it.
            if (child.get("code").equals("200") && cmd.equals("00010011")) {
                conn.close(1000, "box left the network");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[stub-box] websocket error: " + ex);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String id = args.length > 0 ? args[0] : "DX2024000001";
        StubBox box = start(id, DISCOVERY_PORT);
        System.out.println("[stub-box] box " + id + " at " + box.address() + ", discovery on UDP " + DISCOVERY_PORT);
    }
}
