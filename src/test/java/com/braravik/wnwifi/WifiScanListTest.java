/*
 * Seeds seven scan results through WifiTab, opens HomeActivity through Launch, and reads the tab's
 * row names back after each Launch.run step. It checks three things in order: how the first list
 * is sorted, filtered and merged; that a newer scan appears only once the 15 s rescan is due; and
 * that a paused activity ignores both its timer and a scan-results broadcast.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WifiScanListTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void listIsStrongestFirstWithoutNamelessNetworksOneRowANameAndRescansEvery15s() throws Exception {
        // The test expects "", "<unknown ssid>" and "0x" to give no row, and "Cafe" at -70 and
        // "\"Cafe\"" at -50 to share one row. Cafe lands between Home at -40 and Office at -60, so
        // its -50 entry sets its place.
        WifiTab.inRange(
                WifiTab.network("Cafe", "[ESS]", -70),
                WifiTab.network("Home", "[WPA2-PSK-CCMP][ESS]", -40),
                WifiTab.network("", "[ESS]", -30),
                WifiTab.network("<unknown ssid>", "[ESS]", -35),
                WifiTab.network("0x", "[ESS]", -45),
                WifiTab.network("\"Cafe\"", "[ESS]", -50),
                WifiTab.network("Office", "[WPA2-EAP-CCMP][ESS]", -60));
        ActivityController<HomeActivity> controller = Launch.toHome();
        HomeActivity home = controller.get();
        Launch.run(100);
        assertEquals(Arrays.asList("Home", "Cafe", "Office"), WifiTab.names(home));

        // The next scan's results come in through the receiver when the 15 s rescan has run.
        WifiTab.wifi().setScanResults(Collections.singletonList(WifiTab.network("Library", "[ESS]", -55)));
        // At 100 + 14 000 = 14 100 ms the old rows must remain. After another 1 500 ms, 15 600 ms
        // in all, the single new result must have replaced them.
        Launch.run(14_000);
        assertEquals(Arrays.asList("Home", "Cafe", "Office"), WifiTab.names(home));
        Launch.run(1_500);
        assertEquals(Collections.singletonList("Library"), WifiTab.names(home));

        // Paused, the tab neither rescans nor listens for results.
        controller.pause();
        // 16 000 ms covers more than one 15 s period, so a rescan or receiver still active after
        // the pause would replace Library.
        WifiTab.wifi().setScanResults(Collections.singletonList(WifiTab.network("Station", "[ESS]", -55)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Launch.run(16_000);
        assertEquals(Collections.singletonList("Library"), WifiTab.names(home));
    }
}
