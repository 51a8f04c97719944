/*
 * Follows three connects from the home screen's WiFi rows through ConnectivityManager. An open
 * network's click registers one callback, which the test answers with an available, validated WiFi
 * network, expecting the success toast and header text. A WPA2 network with nothing saved
 * registers nothing and shows the failure dialog. Once a password is stored under
 * passwordKey("Home"), the click sends a request whose WifiNetworkSpecifier carries it, and an
 * unavailable answer brings the failure dialog back. requested finds each connect's callback as
 * the difference from the snapshot.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.widget.TextView;

import app.ads.util2.AdUtils;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void openNetworkConnectsEncryptedOneFailsWithoutAPasswordAndTheSavedPasswordIsRequested() throws Exception {
        WifiTab.inRange(WifiTab.network("Cafe", "[ESS]", -40), WifiTab.network("Home", "[WPA2-PSK-CCMP][ESS]", -50));
        HomeActivity home = Launch.toHome().get();
        Launch.run(100);
        ShadowConnectivityManager device = shadowOf(home.getSystemService(ConnectivityManager.class));
        // The ad layer's own network callbacks stay registered; a connect adds its request's callback.
        Set<ConnectivityManager.NetworkCallback> others = new HashSet<>(device.getNetworkCallbacks());

        // Open: the system brings the network up and it is validated.
        WifiTab.row(home, 0).getChildAt(2).performClick();
        ConnectivityManager.NetworkCallback request = requested(device, others);
        Network network = ShadowNetwork.newInstance(7);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are bound to the network before onAvailable, so they can be read while
        // the callback runs.
        device.setNetworkCapabilities(network, capabilities);
        request.onAvailable(network);
        Launch.run(2_000);
        assertEquals("WiFi连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("当前已连接WiFi", ((TextView) home.findViewById(R.id.tv_header_status)).getText().toString());

        // WPA2 with nothing saved: no request, the failure dialog after the short countdown.
        WifiTab.row(home, 1).getChildAt(2).performClick();
        Launch.run(2_000);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertNotNull(failed.findViewById(R.id.tv_password_connect));
        // Equality with the snapshot proves this connect registered no request callback.
        assertEquals(others, device.getNetworkCallbacks());
        failed.findViewById(R.id.iv_connect_failed_close).performClick();

        // With a saved password the request carries it; the system turning it down brings the failure dialog.
        AdUtils.putToStore(Coxk1HomeFragment.Companion.passwordKey("Home"), "secret123");
        WifiTab.row(home, 1).getChildAt(2).performClick();
        request = requested(device, others);
        Map<ConnectivityManager.NetworkCallback, Object> requests =
                ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCallbacks");
        NetworkRequest sent = ReflectionHelpers.getField(requests.get(request), "request");
        // The expected key is quoted, "secret123" for secret123, as WifiConfiguration stores ASCII
        // passphrases.
        assertEquals("\"secret123\"", ((WifiNetworkSpecifier) sent.getNetworkSpecifier()).wifiConfiguration.preSharedKey);
        request.onUnavailable();
        Launch.run(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_password_connect));
    }

    /**
     * Subtracts others from the callbacks registered now and asserts exactly one is left; zero or
     * two new callbacks fail the test.
     */
    private static ConnectivityManager.NetworkCallback requested(ShadowConnectivityManager device,
            Set<ConnectivityManager.NetworkCallback> others) {
        Set<ConnectivityManager.NetworkCallback> callbacks = new HashSet<>(device.getNetworkCallbacks());
        callbacks.removeAll(others);
        assertEquals(1, callbacks.size());
        return callbacks.iterator().next();
    }
}
