package com.braravik.wnwifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

/** The WiFi tab's device: Robolectric's WifiManager with the networks in range, and its list rows. */
final class WifiTab {

    private WifiTab() {
    }

    static ShadowWifiManager wifi() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class));
    }

    /** Location and nearby-devices permission granted earlier, WiFi on, these networks in range. */
    static void inRange(ScanResult... results) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).setWifiEnabled(true);
        wifi().setScanResults(Arrays.asList(results));
    }

    static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /** The list container's rows: each a line whose first child holds the icon, the name and the connect button. */
    static ViewGroup row(HomeActivity home, int index) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.wifi_list_container)).getChildAt(index)).getChildAt(0);
    }

    static List<String> names(HomeActivity home) {
        ViewGroup list = home.findViewById(R.id.wifi_list_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) row(home, i).getChildAt(1)).getText().toString());
        }
        return names;
    }
}
