/*
 * Checks a splash ad's life span once the device reports a validated network. The test accepts the
 * agreement dialog and waits for the first ad with 跳过. That ad must still be on screen past its
 * load timeout and must have uploaded exactly one revenue record to the backend rule's stub,
 * carrying the splash code id, the key ad_splash_double and a request id. It must be gone once the
 * skip view's limit passes, after which the remaining splash ads are skipped and the chain starts
 * HomeActivity.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SplashLimitTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void aShownSplashAdUploadsItsRevenueAndEndsByTheSkipViewsLimit() throws Exception {
        // Revenue goes out on a validated network.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both INTERNET and VALIDATED are added and bound to the active network through the
        // Robolectric shadow, so the app already sees a validated connection before the splash
        // starts.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);

        ActivityController<? extends Activity> splash = Launch.launcher();
        // Accepting the agreement is what lets the splash chain begin; without the click no ad
        // would show.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        View decor = splash.get().getWindow().getDecorView();
        assertTrue(Launch.showsWithin10s(splash.get(), "跳过"));
        // The 跳过 view is kept so its visibility can be checked again after the clock moves on.
        View first = Launch.shows(decor, "跳过");
        // Past the 8 s load timeout the ad still shows, and its show has uploaded its revenue.
        Launch.run(20_000);
        assertTrue(first.isShown());
        List<JsonObject> revenues = backend.stub.revenues();
        // Exactly one record is expected for the one ad shown during these 20 000 ms.
        assertEquals(1, revenues.size());
        assertEquals(Launch.setting("SPLASH_CODE_ID"), revenues.get(0).get("codeId").getAsString());
        assertEquals("ad_splash_double", revenues.get(0).get("adKey").getAsString());
        assertNotNull(revenues.get(0).get("requestId"));
        // The skip view ends it at 30 s.
        Launch.run(10_500);
        assertFalse(first.isShown());
        Launch.skipSplashAds(splash.get());
        Launch.next(splash.get(), HomeActivity.class);
    }
}
