package com.melvilor.control_dianxing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvilor.control_dianxing.utils.PasswordEncrypter;
import com.melvilor.control_dianxing.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubbox.StubBox;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server and box for the tests, started once, a wait on the main looper, and the tests' taps and reads. */
public final class Stands {

    /**
     * Set by the first up() call and kept for the rest of the run; null until then.
     */
    public static StubServer server;
    public static StubBox box;

    private Stands() {
    }

    /**
     * Synchronized so that only one server and box are ever started; the debounce reset runs on
     * every call, the starting only on the first.
     */
    public static synchronized void up() throws Exception {
        // ButterKnife ignores clicks until a runnable posted by the last click runs; one left over
        // by an earlier test would make every click of this one ignored
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private to ButterKnife, so it is set through reflection; setBoolean with a
        // null target writes the static field.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        if (server == null) {
            server = StubServer.start(0);
            // Published as system properties so that code without access to these fields can find
            // the addresses.
            System.setProperty("stub.server", server.address());
            box = StubBox.start("DX2024000001", StubBox.DISCOVERY_PORT);
            System.setProperty("box.hotspot", box.address());
        }
    }

    /** Posts a JSON body to the stand-in server as the app does, and returns the envelope. */
    public static JsonObject post(String path, String token, Map<String, Object> body) throws Exception {
        // The path is appended to address() as it is, so callers pass it without a leading slash,
        // as signUp does.
        HttpURLConnection http = (HttpURLConnection) new URL(server.address() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // Calls made before login pass null and send no token header.
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        // Closing the output stream ends the request body before the response is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here for an error status, so a failing call
        // shows up as an exception, not as an envelope.
        try (InputStream in = http.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /**
     * A test's own set-up: registers the mobile with the password through the server's register
     * path (SMS code, marking), logs it in, and stores the token and phone where the app keeps them.
     */
    public static String signUp(String mobile, String password) throws Exception {
        // up() comes first, so server is set even when a test calls this before any other helper.
        up();
        // Encrypted once and sent unchanged to both register and login, so the login password
        // matches the registered one.
        String encrypted = PasswordEncrypter.encrypt(password);
        post("user/mobile/send/msg", null, Map.of("mobile", mobile, "type", 1));
        // The code sent in the previous step is read back from the server's accounts, not from an
        // SMS, and traded for the marking that register needs.
        String marking = post("user/mobile/checkoutNode", null,
                Map.of("mobile", mobile, "code", server.accounts.lastCode(mobile), "type", 1))
                .getAsJsonObject("data").get("marking").getAsString();
        post("user/user/register", null, Map.of("mobile", mobile, "securityCode", "",
                "password", encrypted, "marking", marking, "channelNo", "4"));
        String token = post("user/user/login", null, Map.of("mobile", mobile, "password", encrypted, "loginType", "1"))
                .getAsJsonObject("data").get("token").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        // Stored under the keys the app reads at start, so screens launched afterwards treat the
        // user as signed in.
        SpUtils.saveString(context, "user_token", token);
        SpUtils.saveString(context, "user_phone", mobile);
        return token;
    }

    /**
     * The phone's Wi-Fi: joined to the network ssid with this machine's address (127.0.0.1), and
     * announced to the screens listening, by the connectivity broadcast.
     */
    public static void phoneWifi(String ssid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The WifiInfo comes from ShadowWifiInfo because its constructor is not public.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The broadcast is sent after setConnectionInfo, so receivers that read the Wi-Fi state
        // when it arrives see the new network.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Runs the main looper until the condition holds, failing after 10 s. A condition that throws
     * (a view not there yet) counts as not holding.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because idle() does not move real time on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Queued main-looper work runs before each check, so callbacks posted from other
            // threads get a chance to run first.
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException last = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // Kept so that a time-out carries the last failure as its cause; it is declared
                // inside the loop, so a later plain false result clears it.
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", last);
            }
            // A real sleep gives other threads, such as the server's, time to answer.
            Thread.sleep(10);
        }
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        view.performClick();
        // Without this, a second click made before the looper runs would be dropped by
        // ButterKnife's debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Runs the main looper that many milliseconds on. */
    public static void idle(long millis) {
        // Unlike await, this moves the looper's own clock forward, so delayed posts that fall
        // within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds the screen the given one has already started, which must be of the given class. */
    public static <T extends Activity> ActivityController<T> nextNow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one after it. If nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The same, waiting until the given screen starts one (after the server's answer where needed). */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // peek leaves the intent in the queue for nextNow to take.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return nextNow(from, screen).get();
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of a TextView; a view that is not there fails (and so does not hold in await). */
    public static String text(View view) {
        // A null view or one that is not a TextView throws a RuntimeException, which await counts
        // as not yet true.
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The content of the popup shown last. */
    public static View popup() {
        // If no popup has been shown, getLatestPopupWindow gives null and this throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
