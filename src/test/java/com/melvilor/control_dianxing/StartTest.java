/*
 * Each test builds SplashActivity, checks that it finished at once, and follows the intent it
 * started. The flags stored through SpUtils decide where it goes.
 */
package com.melvilor.control_dianxing;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melvilor.control_dianxing.model.main.PersonalMainActivity;
import com.melvilor.control_dianxing.model.start.ChoseActivity;
import com.melvilor.control_dianxing.model.start.GuideActivity;
import com.melvilor.control_dianxing.model.start.SplashActivity;
import com.melvilor.control_dianxing.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: fresh install to the guide, the guide to the chooser, a stored token to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Stands.up();
    }

    /**
     * The splash must finish during setup, so it makes its choice synchronously from stored state.
     */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsGuideThenChooser() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = activity.findViewById(R.id.guide_viewPager);
        // Moves to the third page before tapping next; from there the guide sends the app back
        // through the splash.
        pager.setCurrentItem(2);
        activity.findViewById(R.id.btn_next).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());

        // The second launch, after the guide has run, goes to the chooser instead of the guide.
        assertEquals(ChoseActivity.class.getName(), launch().getComponent().getClassName());
        // finishing the guide does not count as agreeing to the user terms
        assertEquals(false, SpUtils.getAppBoolean(RuntimeEnvironment.getApplication(), "first_open"));
    }

    @Test
    public void storedTokenOpensPersonalMain() {
        // guide_shown skips the guide, and a stored token of "t" is enough for the splash to
        // choose the main screen.
        SpUtils.saveAppBoolean(RuntimeEnvironment.getApplication(), "guide_shown", true);
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "user_token", "t");
        Intent main = launch();
        assertEquals(PersonalMainActivity.class.getName(), main.getComponent().getClassName());
        PersonalMainActivity activity = Robolectric.buildActivity(PersonalMainActivity.class, main).setup().get();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.noScrollViewPager)).getAdapter().getCount());
    }
}
