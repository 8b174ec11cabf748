/*
 * Builds the launcher activity from the package manager's launch intent, then builds whatever
 * activity it started. The screen it lands on depends on the stored state and the Wi-Fi set up
 * first.
 */
package com.melvilor.control_dianxing;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does when its icon is tapped: Robolectric creates MyApp and the
 * manifest's MAIN/LAUNCHER activity, with the stand-in server and box running and the phone's
 * Wi-Fi on this machine, and this prints the screen the app lands on. README.md names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Stands.up();
        Stands.phoneWifi("Home-WiFi");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher is expected to start the next screen during setup; if it starts none, next
        // is null and this throws.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Launched " + launcher.getClass().getSimpleName()
                + ", landed on " + screen.getClass().getSimpleName());
    }
}
