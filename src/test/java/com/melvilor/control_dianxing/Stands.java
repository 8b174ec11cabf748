package com.melvilor.control_dianxing;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubbox.StubBox;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server and box for the tests, started once, and a wait on the main looper. */
public final class Stands {

    public static StubServer server;
    public static StubBox box;

    private Stands() {
    }

    public static synchronized void up() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("stub.server", server.address());
            box = StubBox.start("DX2024000001", StubBox.DISCOVERY_PORT);
            System.setProperty("box.hotspot", box.address());
        }
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
