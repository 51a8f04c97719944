/*
 * Launches HomeActivity with no permissions granted and WiFi switched off, then clears one gate at
 * a time: location permission, then WiFi, then a connection. After each step it checks which of
 * the location, WiFi-off and list groups is shown, and the header text. The gates are therefore
 * expected to be checked in that order.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiStateTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void headerAndStateFollowLocationPermissionThenWifiThenTheConnection() throws Exception {
        // WiFi is off before launch so that, once permission is granted, the WiFi-off state shows
        // instead of the list.
        RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).setWifiEnabled(false);
        ActivityController<HomeActivity> controller = Launch.toHome();
        HomeActivity home = controller.get();
        TextView header = home.findViewById(R.id.tv_header_status);
        // Unlike WifiTab.inRange, this test grants no permission, so the location prompt is the
        // first state.
        assertTrue(home.findViewById(R.id.location_empty_group).isShown());
        assertEquals("当前未连接WiFi", header.getText().toString());

        // The system asks, the user allows: the answer comes back as the request's activity result.
        home.findViewById(R.id.btn_enable_location).performClick();
        Launch.allow(home);
        assertFalse(home.findViewById(R.id.location_empty_group).isShown());
        assertTrue(home.findViewById(R.id.wifi_disabled_group).isShown());
        assertEquals("WiFi未开启", header.getText().toString());

        // 开启WiFi opens the system's WiFi panel; back from it with WiFi on and connected, the list shows.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.btn_enable_wifi).performClick();
        // The started-activity queue was cleared just before the click, so the next started
        // activity comes from this click and not from any earlier start.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(home).getNextStartedActivity().getAction());
        RuntimeEnvironment.getApplication().getSystemService(WifiManager.class).setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set in quotes, as WifiManager reports named networks.
        shadowOf(info).setSSID("\"Home\"");
        WifiTab.wifi().setConnectionInfo(info);
        // Pausing then resuming stands for coming back from the panel; the tab is expected to
        // re-read the WiFi state and the connection on resume.
        controller.pause().resume();
        assertTrue(home.findViewById(R.id.wifi_list_group).isShown());
        assertEquals("当前已连接WiFi", header.getText().toString());
    }
}
