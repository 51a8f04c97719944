package com.braravik.wnwifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashLimitTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void aShownSplashAdEndsByTheSkipViewsLimit() throws Exception {
        ActivityController<? extends Activity> splash = Launch.launcher();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        View decor = splash.get().getWindow().getDecorView();
        assertTrue(Launch.showsWithin10s(splash.get(), "跳过"));
        View first = Launch.shows(decor, "跳过");
        // Past the 8 s load timeout the ad still shows.
        Launch.run(20_000);
        assertTrue(first.isShown());
        // The skip view ends it at 30 s.
        Launch.run(10_500);
        assertFalse(first.isShown());
        Launch.skipSplashAds(splash.get());
        Launch.next(splash.get(), HomeActivity.class);
    }
}
