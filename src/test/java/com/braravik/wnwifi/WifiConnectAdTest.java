/*
 * Checks that a password connect waits for its half-screen ad. One WPA2 network is in range with
 * nothing saved, so 免费连接 fails and the failure dialog offers the password dialog. After a password
 * is confirmed, the ad marked 广告 must show while no dialog holds progress_connecting. Clicking ×
 * must then bring up the connecting dialog.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectAdTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void thePasswordConnectRunsAfterItsHalfScreenAdCloses() throws Exception {
        WifiTab.inRange(WifiTab.network("Cafe", "[WPA2-PSK-CCMP][ESS]", -50));
        HomeActivity home = Launch.toHome().get();
        View decor = home.getWindow().getDecorView();
        // A secured network without a saved password fails at once and offers 密码连接.
        ((View) Launch.shows(decor, "免费连接").getParent()).performClick();
        // 2 000 ms covers the short countdown before the failure dialog appears.
        Launch.run(2_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_password_connect).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_password)).setText("secret123");
        password.findViewById(R.id.btn_password_confirm).performClick();

        // The half-screen ad comes first; the connect runs once it is closed.
        assertTrue(Launch.showsWithin10s(home, "广告"));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress_connecting));
        Launch.shows(decor, "×").performClick();
        Launch.run(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress_connecting));
    }
}
