/*
 * Checks that the app reports a full charge to the backend. After launch, a sticky battery
 * broadcast says the device is on AC power and full, and the looper clock jumps ten minutes. The
 * switch requests recorded by Launch.Backend are then polled until the latest one carries
 * chargingFull "1". The first recorded request, sent before the broadcast, must still carry "0".
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import app.ads.util2.AdUtils;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The battery check reads System.currentTimeMillis; instrumented, it follows the looper clock.
@Config(instrumentedPackages = "ad.gdt.callback")
@RunWith(RobolectricTestRunner.class)
public class ChargingFullTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void tenMinutesOfFullChargeBringASwitchRequestWithChargingFull() throws Exception {
        AdUtils.kvStore.encode("privacy_agreement_accepted", true);
        Launch.launcher();
        Launch.run(2_000);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        Launch.run(1_000);
        // One step of ten minutes on the main looper clock; the class comment ties the battery
        // check's time reads to this clock, so the full state counts as having lasted that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        String chargingFull = "0";
        // Up to 600 rounds of 50 ms, about 30 s of clock, stopping at the first newest request
        // whose value is not "0"; reading index size - 1 requires at least one request to be
        // recorded already.
        for (int i = 0; i < 600 && chargingFull.equals("0"); i++) {
            Launch.run(50);
            List<JsonObject> requests = backend.stub.switchRequests();
            chargingFull = requests.get(requests.size() - 1).get("chargingFull").getAsString();
        }
        assertEquals("0", backend.stub.switchRequests().get(0).get("chargingFull").getAsString());
        assertEquals("1", chargingFull);
    }
}
