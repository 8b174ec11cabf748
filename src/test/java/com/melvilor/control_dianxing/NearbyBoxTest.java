/*
 * Robolectric tests of the nearby-box screens: discovery on the Nearby tab, adding a box through
 * its hotspot, and the device info, network, Wi-Fi and Bluetooth screens that talk to a box over a
 * WebSocket session. Each test starts its own StubBox, whose id is built from the process id and a
 * counter, answering discovery on PHONE_NETWORK. tearDown stops the box, closes any session still
 * open and waits for the close callback; the hotspot test uses Stands.box instead. Most tests
 * reach a screen through session or connect, then open further screens by click and nextNow. They
 * wait for the box's replies with Stands.await, or with awaitLong when a scan is involved.
 */
package com.melvilor.control_dianxing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddNumberActivity;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddWFActivity;
import com.melvilor.control_dianxing.model.nearbydevice.bluetooth.BluetoothActivity;
import com.melvilor.control_dianxing.model.nearbydevice.deviceinfo.DeviceInfoActivity;
import com.melvilor.control_dianxing.model.nearbydevice.netinfo.NetInfoActivity;
import com.melvilor.control_dianxing.model.nearbydevice.wifi.InputPwdActivity;
import com.melvilor.control_dianxing.model.nearbydevice.wifi.WifiInfoActivity;
import com.melvilor.control_dianxing.utils.SpUtils;
import com.melvilor.control_dianxing.websocket.WebSocketManager;
import com.melvilor.control_dianxing.widget.dialog.ConfirmDialog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubbox.StubBox;

import static com.melvilor.control_dianxing.Stands.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby-box flows through their screens, against a stand-in box of this test's own. The phone
 * (127.0.0.1) broadcasts discovery to 127.0.0.255, where this test's box listens; boxes of other
 * runs on this machine listen on any address and so never hear it, and this box is found by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyBoxTest {

    /**
     * Both the box and the quiet socket in the first test bind here: the box to answer discovery,
     * the socket to hold the address after the box has stopped.
     */
    private static final InetSocketAddress PHONE_NETWORK = new InetSocketAddress("127.0.0.255", StubBox.DISCOVERY_PORT);
    /**
     * The counter is static because JUnit makes a new instance for each test, so ids stay distinct
     * across all tests in the JVM.
     */
    private static int boxes;
    private StubBox box;

    @Before
    public void setUp() throws Exception {
        Stands.up();
        Stands.phoneWifi("Home-WiFi");
        // The id is "DX" followed by ten digits of pid * 100 + counter. For example, pid 4321 with
        // counter 2 gives 432102, so the id is DX0000432102, 12 characters; the hotspot test
        // treats 12 as the full length.
        box = StubBox.start(String.format("DX%010d", ProcessHandle.current().pid() * 100 + boxes++), PHONE_NETWORK);
    }

    @After
    public void tearDown() throws Exception {
        // The box is stopped first, so a session it holds is closed from the box's side.
        box.stop();
        if (WebSocketManager.getInstance() != null) { // a session still open: the hotspot box's
            WebSocketManager.getInstance().closeConnection();
        }
        // The close callback of a box-closed session must run before the next test opens a
        // session.
        closed();
    }

    @Test
    public void nearbyTabFindsTheBoxAndOpensIt() throws Exception {
        Stands.signUp("13900000501", "abc12345");
        // The main screen is built directly here, not through the splash.
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        main.findViewById(R.id.ll_NearbyDevice).performClick();
        View radar = main.findViewById(R.id.radarView);
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // The radar animates while the search runs. When the list appears the search is over and
        // the animation has been cleared.
        assertNotNull(radar.getAnimation());
        awaitLong(() -> list.getVisibility() == View.VISIBLE);
        assertNull(radar.getAnimation());
        // This box's row is found by its id instead of assuming position 0.
        int row = names(list, R.id.tv_deviceId).indexOf(box.boxId);
        assertTrue(row >= 0);

        // the box is gone (nothing answers on the phone's network), and a new search runs
        box.stop();
        // The socket is created unbound so address reuse can be set before bind; setReuseAddress
        // has no effect once the socket is bound. try-with-resources closes it at the end of the
        // block.
        try (DatagramSocket quiet = new DatagramSocket(null)) {
            quiet.setReuseAddress(true);
            // Binding the discovery address means the new search's broadcasts reach a socket that
            // never replies.
            quiet.bind(PHONE_NETWORK);
            main.findViewById(R.id.ll_searchDevice).performClick();
            // 300 ms into the new search the old row is still listed, so clicking it opens the box
            // found earlier.
            Thread.sleep(300);
            clickRow(list, row, 0);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(box.address(), open.getStringExtra("address"));
            assertEquals(box.boxId, open.getStringExtra("box_id"));
            // The extras are the same as those nearbyIntent builds, with type 2 for a box opened
            // from the Nearby tab.
            assertEquals(2, open.getIntExtra("type", 0));
            // When the search ends without a reply, the no-device view shows and the list is
            // hidden.
            awaitLong(() -> main.findViewById(R.id.ll_NoDevice).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void addThroughTheHotspot() throws Exception {
        Stands.signUp("13900000502", "abc12345");
        // The controller is kept so the main screen can be paused while the next screen covers it.
        ActivityController<PersonalMainActivity> main = Robolectric.buildActivity(PersonalMainActivity.class).setup();
        main.get().findViewById(R.id.ll_NearbyDevice).performClick();
        main.get().findViewById(R.id.ll_addDevice).performClick();
        main.pause(); // the next screen covers it: its scan stops
        AddNumberActivity number = nextNow(main.get(), AddNumberActivity.class).get();
        EditText num = number.findViewById(R.id.et_deviceNum);
        Button sure = number.findViewById(R.id.bt_sure);
        // The hotspot box is the shared Stands.box, not this test's box.
        String hotspot = Stands.box.boxId;
        // One character short: the counter reads 11/12 and the button stays disabled.
        num.setText(hotspot.substring(1));
        assertEquals("11/12", text(number, R.id.tv_numLen));
        assertFalse(sure.isEnabled());
        num.setText(hotspot);
        assertTrue(sure.isEnabled());
        sure.performClick();
        // The first tap on sure asks for coarse location before anything else.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(number).getLastRequestedPermission().requestedPermissions[0]);
        number.onRequestPermissionsResult(shadowOf(number).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Denying it shows the dialog that asks for location.
        assertEquals("需要您的定位权限，请开启权限！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With the permission granted on the shadow application, the next tap goes on without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        sure.performClick();
        // The phone is still on Home-WiFi, not on the hotspot, so this screen takes the
        // wrong-Wi-Fi path.
        ActivityController<AddWFActivity> wrongWifi = nextNow(number, AddWFActivity.class);
        idle(500);
        assertTrue(visible(wrongWifi.get(), R.id.ll_goConWifi));
        // After 500 ms the go-connect view shows but no popup yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        wrongWifi.pause().resume();
        // Pausing, resuming and pausing again within half a second must drop the popup the resume
        // scheduled.
        wrongWifi.pause(); // left again within half a second: nothing shows over the screen left
        idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        wrongWifi.resume();
        idle(500);
        // Resuming and staying 500 ms shows the Wi-Fi mismatch popup.
        assertEquals("WiFi不匹配，请确认输入是否正确？", text(popup(), R.id.tv_content));
        popup().findViewById(R.id.btn_GoLogin).performClick();
        // The popup's button finishes the wrong-Wi-Fi screen.
        assertTrue(wrongWifi.get().isFinishing());

        sure.performClick();
        ActivityController<AddWFActivity> wf = nextNow(number, AddWFActivity.class);
        wf.get().findViewById(R.id.bt_Connect).performClick();
        // Connect sends the user to the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(wf.get()).getNextStartedActivity().getAction());
        Stands.phoneWifi(hotspot);
        // The phone now reports the hotspot, and pause then resume acts as the return from
        // settings.
        wf.pause().resume();
        idle(500);
        assertTrue(visible(wf.get(), R.id.rl_goSetting));
        wf.get().findViewById(R.id.bt_Setting).performClick();
        // The intent is only peeked at, so nextNow can still build the screen from it.
        Intent setting = shadowOf(wf.get()).peekNextStartedActivity();
        assertEquals(Stands.box.address(), setting.getStringExtra("address"));
        DeviceInfoActivity info = nextNow(wf.get(), DeviceInfoActivity.class).get();
        Stands.await(() -> visible(info, R.id.ll_deviceInfo));
        // Both adding screens finish once the info screen opens.
        assertTrue(number.isFinishing() && wf.get().isFinishing());
    }

    @Test
    public void connectStoresTheTokenOrShowsTheRefusal() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // Draft_17 is Java-WebSocket's draft for the standard WebSocket protocol. The client acts
        // as a second phone on this box.
        WebSocketClient otherPhone = new WebSocketClient(URI.create(box.address()), new Draft_17()) {
            public void onOpen(ServerHandshake handshake) {
                // Sends a connect message with an empty token as soon as the socket opens.
                send("{\"call_type\":\"10\",\"action\":\"00010001\",\"token\":\"\",\"cmd_id\":\"00010001\",\"info\":\"\"}");
            }
            public void onMessage(String message) {
                // Any reply counts as the answer the test waits for.
                answered.countDown();
            }
            public void onClose(int code, String reason, boolean remote) {
            }
            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the open and the latch waits up to 10 s for the reply; both
        // must succeed.
        assertTrue(otherPhone.connectBlocking() && answered.await(10, TimeUnit.SECONDS));
        DeviceInfoActivity refused = Robolectric.buildActivity(DeviceInfoActivity.class, nearbyIntent()).setup().get();
        // While the other phone holds the box, the app's connect is refused with this toast.
        Stands.await(() -> "设备正被其他手机连接".equals(ShadowToast.getTextOfLatestToast()));
        // The device info view stays hidden on refusal.
        assertFalse(visible(refused, R.id.ll_deviceInfo));

        // Closing the other phone's socket lets the next connect be accepted.
        otherPhone.closeBlocking();
        DeviceInfoActivity info = connect();
        // An accepted session stores a non-empty socket_token.
        assertFalse(SpUtils.getString(info, "socket_token").isEmpty());
        // Each row of the info screen opens its own screen, and the Wi-Fi screen receives the box
        // id.
        assertEquals(box.boxId, open(info, R.id.rl_wifiInfo, WifiInfoActivity.class).getIntent().getStringExtra("box_id"));
        open(info, R.id.rl_bluetoothInfo, BluetoothActivity.class);
        open(info, R.id.rl_netInfo, NetInfoActivity.class);
    }

    @Test
    public void netInfoShowsTheUplink() throws Exception {
        DeviceInfoActivity info = connect();
        NetInfoActivity wifi = open(info, R.id.rl_netInfo, NetInfoActivity.class).get();
        // The screen fills in once the box replies; the values that follow are the box's Wi-Fi
        // report.
        Stands.await(() -> "Home-WiFi".equals(text(wifi, R.id.tv_netName)));
        assertEquals("WiFi名称", text(wifi, R.id.tv_netTitle));
        assertEquals("-45", text(wifi, R.id.tv_netQD));
        assertEquals("127.0.0.1", text(wifi, R.id.tv_netIP));
        assertEquals("02:42:AC:11:00:02", text(wifi, R.id.tv_netMAC));

        // A wired box shows 有线网络 under the 连接方式 title and hides the signal row.
        box.setWired(true);
        NetInfoActivity wired = open(info, R.id.rl_netInfo, NetInfoActivity.class).get();
        Stands.await(() -> "有线网络".equals(text(wired, R.id.tv_netName)));
        assertEquals("连接方式", text(wired, R.id.tv_netTitle));
        assertFalse(visible(wired, R.id.rl_QD));

        box.setWired(false);
        NetInfoActivity none = open(info, R.id.rl_netInfo, NetInfoActivity.class).get();
        // With wired set back to false, the test expects the empty view instead of the Wi-Fi
        // details shown first.
        Stands.await(() -> visible(none, R.id.ll_empty));
    }

    @Test
    public void wifiJoinsAnotherNetworkAndRediscoversTheBox() throws Exception {
        // The controller is kept so the screen can be paused and resumed after the box changes
        // network.
        ActivityController<WifiInfoActivity> screen = open(connect(), R.id.rl_wifiInfo, WifiInfoActivity.class);
        WifiInfoActivity wifi = screen.get();
        Stands.await(() -> listed(wifi));
        assertEquals("Home-WiFi", text(wifi, R.id.tv_connectName));
        RecyclerView my = wifi.findViewById(R.id.rv_myNet_list);
        RecyclerView others = wifi.findViewById(R.id.rv_otherNet_list);
        // The first list holds saved networks and the second holds networks in range; Office-5G
        // appears in both.
        assertEquals(List.of("Office-5G"), names(my, R.id.tv_wifiName));
        assertEquals(List.of("Office-5G", "Cafe", "Guest"), names(others, R.id.tv_wifiName));
        clickRow(my, 0, R.id.ll_ignore);
        confirm("是否忽略该网络？");
        // Once its only saved network is ignored, the saved section hides.
        Stands.await(() -> !visible(wifi, R.id.rl_MyNet));

        // Row 1 of the networks in range is Cafe.
        clickRow(others, 1, 0);
        InputPwdActivity pwd = nextNow(wifi, InputPwdActivity.class).get();
        pwd.findViewById(R.id.tv_right).performClick();
        // Sending an empty password is refused with a toast and the screen stays open.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_inputPwd, "cafe2024");
        pwd.findViewById(R.id.tv_right).performClick();
        assertTrue(pwd.isFinishing());
        // The box joins Cafe and so leaves the phone's network, which ends the session.
        Stands.await(() -> box.joinedSsid().equals("Cafe") && !WebSocketManager.connected); // the box left the phone's network

        screen.pause().resume();
        // After the resume, idle(2000) gives the screen time to check the phone's network and show
        // its dialog.
        idle(2000);
        Dialog go = ShadowDialog.getLatestDialog();
        // The phone is still on Home-WiFi, so the dialog asks the user to move it to Cafe.
        assertEquals("请将手机Wi-Fi连接到\"Cafe\"，在返回到该界面", text(go.findViewById(R.id.tv_dialog_message)));
        go.findViewById(R.id.btn_dialog_confirm).performClick();
        Stands.phoneWifi("Cafe");
        screen.pause().resume();
        idle(2000);
        // With the phone on Cafe, the resume rediscovers the box and reconnects. awaitLong is used
        // because rediscovery runs a scan.
        awaitLong(() -> "Cafe".equals(text(wifi, R.id.tv_connectName)));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        // The saved list now holds the network the box left.
        assertEquals(List.of("Home-WiFi"), names(my, R.id.tv_wifiName));
    }

    @Test
    public void wifiSwitchAsksBeforeTheBoxLeavesAndIsRefusedInWiredMode() throws Exception {
        DeviceInfoActivity info = connect();
        WifiInfoActivity wifi = open(info, R.id.rl_wifiInfo, WifiInfoActivity.class).get();
        Switch toggle = wifi.findViewById(R.id.wifi_switch);
        Stands.await(() -> listed(wifi));
        toggle.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定盒子关闭WiFi？关闭后盒子将和手机断开连接", text(ask.findViewById(R.id.tv_dialog_message)));
        // The left button cancels, so the switch stays on.
        ask.findViewById(R.id.btn_dialog_left).performClick();
        assertTrue(toggle.isChecked());
        wifi.findViewById(R.id.rl_connected).performClick();
        // Tapping the connected network asks before the box disconnects. Confirming ends the
        // session and returns to number entry.
        confirm("确定盒子断开该WiFi？断开后盒子将和手机断开连接");
        nextNow(wifi, AddNumberActivity.class);
        // Both the Wi-Fi screen and the info screen finish.
        assertTrue(wifi.isFinishing() && info.isFinishing());
        Stands.await(() -> box.joinedSsid().isEmpty() && !WebSocketManager.connected);

        // the box's Wi-Fi is off: switching it on lists the networks, unless the box is wired
        WifiInfoActivity off = open(connect(), R.id.rl_wifiInfo, WifiInfoActivity.class).get();
        Switch offToggle = off.findViewById(R.id.wifi_switch);
        // With the box's Wi-Fi off, the screen shows tv_noStart and the switch is off.
        Stands.await(() -> visible(off, R.id.tv_noStart));
        assertFalse(offToggle.isChecked());
        offToggle.performClick();
        Stands.await(() -> visible(off, R.id.ll_wifiInfo));
        // Switching on lists networks, but the box has none connected.
        assertFalse(visible(off, R.id.rl_connected));
        box.setWired(true);
        // This tap switches off again, so the next tap is a new attempt to switch on while wired.
        offToggle.performClick();
        assertTrue(visible(off, R.id.tv_noStart));
        offToggle.performClick();
        Stands.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null);
        Dialog wired = ShadowDialog.getLatestDialog();
        assertEquals("盒子当前处于有线连接模式，无法打开WiFi！", text(wired.findViewById(R.id.tv_dialog_message)));
        wired.findViewById(R.id.btn_dialog_confirm).performClick();
        // The refusal leaves the switch off, and confirming closes its dialog.
        assertFalse(offToggle.isChecked() || wired.isShowing());
    }

    @Test
    public void aRefusedWifiRefreshShowsTheRefusalAndAsksNothing() throws Exception {
        WifiInfoActivity wifi = open(connect(), R.id.rl_wifiInfo, WifiInfoActivity.class).get();
        Stands.await(() -> visible(wifi, R.id.rl_connected));
        box.setWired(true);
        // A pull on the Wi-Fi screen asks the box again, and the box now answers in wired mode.
        DeviceManageTest.pull(wifi);
        Stands.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null);
        assertEquals("盒子当前处于有线连接模式，无法打开WiFi！", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)));
        // No ConfirmDialog is shown at all, so the refusal did not lead to the dialog that asks
        // before closing the box's Wi-Fi.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ConfirmDialog)); // no "close its Wi-Fi?"
        assertFalse(((Switch) wifi.findViewById(R.id.wifi_switch)).isChecked());
    }

    @Test
    public void wifiJoinWaitsForTheSameNetworkAndGivesUpWithoutTheBox() throws Exception {
        ActivityController<WifiInfoActivity> screen = open(connect(), R.id.rl_wifiInfo, WifiInfoActivity.class);
        WifiInfoActivity wifi = screen.get();
        Stands.await(() -> listed(wifi));
        // Tapping saved Office-5G and confirming makes the box join it, which ends the session.
        clickRow(wifi.findViewById(R.id.rv_myNet_list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        Stands.await(() -> box.joinedSsid().equals("Office-5G") && !WebSocketManager.connected);

        screen.pause().resume();
        idle(2000);
        Dialog same = ShadowDialog.getLatestDialog();
        // The phone is still on Home-WiFi, so the screen asks for the phone and the box to be on
        // the same Wi-Fi.
        assertEquals("请保持手机与盒子所连wifi相同", text(same.findViewById(R.id.tv_dialog_message)));
        same.findViewById(R.id.btn_dialog_confirm).performClick();
        // With the box stopped and the phone on Office-5G, rediscovery finds nothing and the
        // screen gives up.
        box.stop();
        Stands.phoneWifi("Office-5G");
        screen.pause().resume();
        idle(2000);
        awaitLong(() -> ShadowDialog.getLatestDialog() != same);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("盒子连接wifi失败，请再次尝试控制盒子连接！", text(failed.findViewById(R.id.tv_dialog_message)));
        failed.findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming the failure returns to number entry and finishes the Wi-Fi screen.
        nextNow(wifi, AddNumberActivity.class);
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void bluetoothSwitchesConnectsDisconnectsAndForgets() throws Exception {
        BluetoothActivity bt = open(connect(), R.id.rl_bluetoothInfo, BluetoothActivity.class).get();
        Switch toggle = bt.findViewById(R.id.tooth_switch);
        Stands.await(() -> visible(bt, R.id.ll_biuetooth));
        assertFalse(toggle.isChecked());
        // Bluetooth starts off, and the name row shows the off text.
        assertEquals(bt.getString(R.string.bluetooth_off), text(bt, R.id.tv_myName));
        toggle.performClick();
        Stands.await(() -> visible(bt, R.id.ll_blueinfo));
        // substring(8) of the 12-character id keeps its last four characters, so the box is
        // discoverable as Box- followed by those four characters.
        assertEquals("可被发现为：Box-" + box.boxId.substring(8), text(bt, R.id.tv_myName));
        RecyclerView my = bt.findViewById(R.id.rv_myDevice_list);
        RecyclerView others = bt.findViewById(R.id.rv_otherDevice_list);
        // Two paired devices are listed, one connected and one not.
        assertEquals(List.of("已连接", "未连接"), names(my, R.id.tv_bluetoothSta));
        assertEquals(List.of("Keyboard"), names(others, R.id.tv_bluetoothName));

        clickRow(others, 0, 0);
        // Pairing Keyboard moves it into the paired list, which then has 3 rows.
        Stands.await(() -> my.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Mouse", "Headset", "Keyboard"), names(my, R.id.tv_bluetoothName));
        // Row 1 is Headset. The box fails to connect it, and a popup says so.
        clickRow(my, 1, 0);
        Stands.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("请确认\"Headset\"已打开且在通讯范围内", text(popup(), R.id.tv_content));
        popup().findViewById(R.id.btn_sure).performClick();

        clickRow(my, 0, 0);
        confirm("断开该设备？");
        // After Mouse is disconnected, the test expects only Keyboard to be connected.
        Stands.await(() -> names(my, R.id.tv_bluetoothSta).equals(List.of("未连接", "未连接", "已连接")));
        clickRow(my, 1, R.id.ll_ignore);
        confirm("是否忽略该设备？");
        // Ignoring Headset removes it from the paired list.
        Stands.await(() -> names(my, R.id.tv_bluetoothName).equals(List.of("Mouse", "Keyboard")));

        toggle.performClick();
        // Switching off takes effect at once, with no wait for a reply.
        assertEquals(bt.getString(R.string.bluetooth_off), text(bt, R.id.tv_myName));
        assertFalse(visible(bt, R.id.ll_blueinfo));
    }

    @Test
    public void screensTakeOnlyTheirOwnRepliesAndTheSessionsToken() throws Exception {
        // The controller is kept so the first session can be destroyed later.
        ActivityController<DeviceInfoActivity> first = session();
        DeviceInfoActivity info = first.get();
        String token = SpUtils.getString(info, "socket_token");
        NetInfoActivity net = open(info, R.id.rl_netInfo, NetInfoActivity.class).get();
        Stands.await(() -> "Home-WiFi".equals(text(net, R.id.tv_netName)));
        BluetoothActivity bt = open(info, R.id.rl_bluetoothInfo, BluetoothActivity.class).get();
        Stands.await(() -> visible(bt, R.id.ll_biuetooth));
        WifiInfoActivity wifi = open(info, R.id.rl_wifiInfo, WifiInfoActivity.class).get();
        Stands.await(() -> listed(wifi));
        // the Bluetooth refusal and the Wi-Fi list reached every screen; each used only its own
        assertFalse(visible(net, R.id.ll_empty));
        // Bluetooth stays off on its screen even though other replies arrived.
        assertFalse(visible(bt, R.id.ll_blueinfo));
        // The token is unchanged after all three screens have opened.
        assertEquals(token, SpUtils.getString(info, "socket_token"));

        // leaving ends the session; the next one has its own token, and the old one is refused
        first.pause().stop().destroy();
        // A new session after destroy must receive a token of its own.
        DeviceInfoActivity again = connect();
        assertNotEquals(token, SpUtils.getString(again, "socket_token"));
        // The old token is written back, so the next screens send a token the box now refuses.
        SpUtils.saveString(again, "socket_token", token);
        NetInfoActivity staleNet = open(again, R.id.rl_netInfo, NetInfoActivity.class).get();
        // A refused network request shows the empty view.
        Stands.await(() -> visible(staleNet, R.id.ll_empty));
        WifiInfoActivity staleWifi = open(again, R.id.rl_wifiInfo, WifiInfoActivity.class).get();
        // A refused Wi-Fi request shows tv_noStart.
        Stands.await(() -> visible(staleWifi, R.id.tv_noStart));
    }

    // ---- helpers ----

    private Intent nearbyIntent() {
        // The extras match those a Nearby row sends, with type 2.
        return new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class)
                .putExtra("address", box.address()).putExtra("box_id", box.boxId).putExtra("type", 2);
    }

    /** The box's screen as a row of the Nearby tab opens it, once its handshake is answered. */
    private ActivityController<DeviceInfoActivity> session() throws Exception {
        ActivityController<DeviceInfoActivity> info = Robolectric.buildActivity(DeviceInfoActivity.class, nearbyIntent()).setup();
        // The info view shows only after the box answers the handshake.
        Stands.await(() -> visible(info.get(), R.id.ll_deviceInfo));
        return info;
    }

    private DeviceInfoActivity connect() throws Exception {
        // For tests that need only the screen, not its controller.
        return session().get();
    }

    /** Clicks the view of the given screen and builds the screen it started. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        // The click uses Stands' click by id, then nextNow builds the screen the click started.
        click(from, id);
        return nextNow(from, type);
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before the right button confirms. In these dialogs the left
        // button cancels, as the toggle test shows.
        assertEquals(message, text(dialog.findViewById(R.id.tv_dialog_message)));
        dialog.findViewById(R.id.btn_dialog_right).performClick();
    }

    private static void clickRow(RecyclerView list, int position, int child) {
        // A row outside the laid-out area has no holder, so the list is laid out before the
        // lookup.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layout(list);
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
    }

    private static List<String> names(RecyclerView list, int id) {
        // Every row must be bound before reading, because a holder outside the laid-out area would
        // be null.
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)));
        }
        return names;
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 × 4000 area, independent of any parent, leaves room for every row these
        // tests list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The Wi-Fi screen shows the box's list: the first load hides the page until a reply comes. */
    private static boolean listed(WifiInfoActivity wifi) {
        // Both ll_wifi and ll_wifiInfo must be visible before the lists are read.
        return visible(wifi, R.id.ll_wifi) && visible(wifi, R.id.ll_wifiInfo);
    }

    /**
     * Lets a session that the box closed (box.stop) finish its close callback: it clears
     * WebSocketManager's static flag, and run after the next session opens it would silence that
     * session. A session that the app closes has run it when closeBlocking returns.
     */
    private static void closed() throws InterruptedException {
        // A fixed 300 ms, since there is no signal to wait on.
        Thread.sleep(300);
    }

    /** Stands.await for the steps that wait on a scan (up to 12 s, 20 s for re-discovery). */
    private static void awaitLong(BooleanSupplier condition) throws InterruptedException {
        // Each Stands.await that times out throws an AssertionError. It is retried until 25 s have
        // passed, which is longer than the 20 s rediscovery, and the last timeout is then
        // rethrown.
        long end = System.currentTimeMillis() + 25000;
        while (true) {
            try {
                Stands.await(condition);
                return;
            } catch (AssertionError timedOut) {
                if (System.currentTimeMillis() > end) {
                    throw timedOut;
                }
            }
        }
    }
}
