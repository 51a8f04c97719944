/*
 * Checks that a revenue upload the backend refuses stays in the reporter's pending store. The
 * network is validated before the report, so the upload is tried at once. The show's requestId is
 * set to null and its ecpm to "12.5". The test polls the pending store until its one entry's
 * retryCount leaves 0. Then it requires that the backend recorded no revenue and that one entry
 * remains pending with retryCount 1.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.ads.util2.AdUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;
import com.fenrizo.ads.gromore.RequestIdGenerator;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class RevenueRefusedTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void revenueWithoutItsRequestIdIsRefusedAndKeptForRetry() throws Exception {
        AdUtils.kvStore.encode("privacy_agreement_accepted", true);
        Activity splash = Launch.launcher().get();
        ConnectivityManager connectivity = splash.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Validated before the report, so the revenue is uploaded right away and not held back
        // waiting for the network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);

        MediationBaseManager shown = new MediationBaseManager();
        // Without a requestId the backend refuses the upload, which is the failure this test
        // needs.
        shown.showEcpm.requestId = null;
        shown.showEcpm.ecpm = "12.5";
        RealtimeRevenueReporter.reportShowRevenue(shown, Launch.setting("SPLASH_CODE_ID"), "pangle", splash,
                GroMoreSdk.getConfig(), "Splash");
        List<RequestIdGenerator> pending = RealtimeRevenueReporter.getPendingStore(splash).snapshot();
        // Launch.run steps in 50 ms, so run(10) still idles one 50 ms step: 600 rounds give about
        // 30 s of clock. The loop ends when the list is no longer one entry with no retries, and
        // the asserts then narrow that to one entry with one retry.
        for (int i = 0; i < 600 && pending.size() == 1 && pending.get(0).retryCount == 0; i++) {
            Launch.run(10);
            pending = RealtimeRevenueReporter.getPendingStore(splash).snapshot();
        }
        // The stand-in answered "requestId is required"; the upload counts as failed and waits for its retry.
        assertTrue(backend.stub.revenues().isEmpty());
        assertEquals(1, pending.size());
        assertEquals(1, pending.get(0).retryCount);
    }
}
