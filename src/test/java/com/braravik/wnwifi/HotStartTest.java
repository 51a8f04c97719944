/*
 * Checks the hot start: home is paused and stopped, one second of clock passes, and on resume the
 * app must start the splash with type "extra_from_background". That splash, built from the
 * captured intent, must finish once its ads are skipped and must start no activity, leaving the
 * user on the page underneath.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braravik.wnwifi.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HotStartTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void comingBackFromTheBackgroundShowsTheHotSplash() throws Exception {
        ActivityController<HomeActivity> home = Launch.toHome();
        // Drops the activities started during launch, so the next started activity read below is
        // the one caused by the return from the background.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.pause().stop();
        Launch.run(1_000);
        // Restart, start and resume in the order Android uses when a stopped activity comes back
        // to the front.
        home.restart().start().resume();
        Launch.run(100);

        Intent hot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("extra_from_background", hot.getStringExtra("type"));

        // The hot chain ends by closing the splash, back on the page the user left.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, hot).setup();
        Launch.skipSplashAds(splash.get());
        assertTrue(splash.get().isFinishing());
        // No next activity here means the hot chain does not open home a second time.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
