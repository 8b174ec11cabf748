/*
 * Launches every activity the app's manifest declares, under Robolectric, with one shared Intent
 * carrying every extra any of those screens reads. Each launch's failure is recorded rather than
 * thrown, so one run reports every screen that fails to create, start or resume. Stands.up() is
 * called before the package manager is read, and its box supplies the address and id extras.
 */
package com.melvilor.control_dianxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.melvilor.control_dianxing.model.datamodel.VersoinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpenEveryScreenTest {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Stands.up();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Without the GET_ACTIVITIES flag the activities array of the returned PackageInfo is
        // null.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // the extras their callers pass (SettingActivity, NearbyDevice, AddNumberActivity)
            Intent intent = new Intent().setClassName(app, info.name)
                    .putExtra("versoinModel", new VersoinModel())
                    .putExtra("address", Stands.box.address()).putExtra("box_id", Stands.box.boxId).putExtra("num", Stands.box.boxId).putExtra("type", 2);
            try {
                // setup() runs create, start, postCreate, resume and makes the window visible. Any
                // Throwable is caught, including a ClassCastException from asSubclass for a class
                // that is not an Activity.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
            } catch (Throwable t) {
                failed.add(info.name + ": " + t);
                t.printStackTrace();
            }
        }
        // The message joins the recorded failures one per line, so a failed assertion names every
        // screen that broke, not just the first.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
