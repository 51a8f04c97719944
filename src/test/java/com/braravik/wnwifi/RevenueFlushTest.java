/*
 * Checks that revenue reported while the network is not validated waits and goes out once it is.
 * The splash's active network gets empty capabilities, a show revenue is reported for a hand-built
 * MediationBaseManager with ecpm "12.5", and after one second of clock Launch.Backend must have
 * recorded no revenue. The network then gains INTERNET and VALIDATED, and each registered network
 * callback is told. The test polls until an upload with the show's requestId appears, then runs
 * one more second and requires exactly one such upload.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.ads.util2.AdUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class RevenueFlushTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void pendingRevenueGoesOutWhenTheNetworkIsValidated() throws Exception {
        AdUtils.kvStore.encode("privacy_agreement_accepted", true);
        Activity splash = Launch.launcher().get();
        ConnectivityManager connectivity = splash.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // Capabilities without INTERNET or VALIDATED, so the reporter must hold the revenue
        // instead of uploading it.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());

        // A shown ad's revenue, as the show handlers report it, while the network is not validated.
        MediationBaseManager shown = new MediationBaseManager();
        shown.showEcpm.ecpm = "12.5";
        RealtimeRevenueReporter.reportShowRevenue(shown, Launch.setting("SPLASH_CODE_ID"), "pangle", splash,
                GroMoreSdk.getConfig(), "Splash");
        Launch.run(1_000);
        assertTrue(backend.stub.revenues().isEmpty());

        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(network, validated);
        // Each callback registered with the connectivity manager is called directly with the
        // validated capabilities, as the system does on such a change.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(network, validated);
        }
        // The splash's own ad reports its revenue too; this one goes out once.
        for (int i = 0; i < 600 && uploads(shown.showEcpm.requestId) == 0; i++) {
            Launch.run(50);
        }
        Launch.run(1_000);
        assertEquals(1, uploads(shown.showEcpm.requestId));
    }

    private long uploads(String requestId) {
        // Counts uploads whose "requestId" string equals the given id, so the uploads of the
        // splash's own revenue are left out of the count.
        return backend.stub.revenues().stream().filter(r -> requestId.equals(r.get("requestId").getAsString())).count();
    }
}
