/*
 * Checks that the ad layer asks the backend for its switch settings again at the interval its TTL
 * gives. The default settings are copied into a temp file with a TTL of 1 s and served by a
 * BackendStub on the backend URL's port. With the agreement flag stored beforehand, the launcher
 * starts the SDK. The test waits until the SDK's refresh interval reads 1 000 ms and then for two
 * more switch requests.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.ads.util2.AdUtils;

import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.backend.BackendStub;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchRefreshTest {

    @Test
    public void aOneSecondTtlBringsTheNextSwitchRequests() throws Exception {
        Path settings = Files.createTempFile("ad-switch", ".json");
        // The replace needs the exact text "ttlSeconds": 300 in the default file; if the text
        // differs nothing changes and the interval never reads 1 000 ms.
        Files.writeString(settings, Files.readString(BackendStub.DEFAULT_SETTINGS).replace("\"ttlSeconds\": 300", "\"ttlSeconds\": 1"));
        BackendStub stub = new BackendStub(settings);
        stub.start(Uri.parse(Launch.setting("GROMORE_BACKEND_URL")).getPort());
        try {
            // A returning user: the SDK starts before the splash is in the foreground.
            AdUtils.kvStore.encode("privacy_agreement_accepted", true);
            Launch.launcher();
            // Each wait is bounded at 600 × 50 ms = 30 s; the assertion after the second wait
            // decides the outcome.
            for (int i = 0; i < 600 && GroMoreSdk.getRefreshIntervalMillis() != 1_000; i++) {
                Launch.run(50);
            }
            // Two more within 30 s, where the default TTL (300 s) brings none.
            int before = stub.switchRequests().size();
            for (int i = 0; i < 600 && stub.switchRequests().size() < before + 2; i++) {
                Launch.run(50);
            }
            assertTrue(stub.switchRequests().size() >= before + 2);
        } finally {
            stub.stop();
        }
    }
}
