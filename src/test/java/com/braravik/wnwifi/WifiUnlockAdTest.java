/*
 * Starts from three nearby rows with the third locked and dimmed, then watches the reward ad from
 * the unlock dialog through to its close. It checks that the third row reaches full opacity, the
 * locked overlay is hidden and a toast is shown.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiUnlockAdTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void theUnlockAdRewardsAndUnlocksTheRows() throws Exception {
        WifiTab.inRange(WifiTab.network("Home", "[WPA2-PSK-CCMP][ESS]", -50), WifiTab.network("Office", "[WPA2-PSK-CCMP][ESS]", -50), WifiTab.network("Cafe", "[WPA2-PSK-CCMP][ESS]", -50));
        HomeActivity home = Launch.toHome().get();
        ViewGroup rows = home.findViewById(R.id.wifi_list_container);
        assertEquals(3, rows.getChildCount());
        // Of the three rows, the third starts dimmed to alpha 0.22, checked within 0.001.
        assertEquals(0.22f, rows.getChildAt(2).getAlpha(), 0.001f);

        // 看广告 -> 立即解锁: the reward ad shows; closing it after it played gives the reward.
        home.findViewById(R.id.btn_watch_ad).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_reward_unlock).performClick();
        assertTrue(Launch.showsWithin10s(home, "广告"));
        // The reward must be granted once the ad is closed with × and 500 ms have run.
        Launch.shows(home.getWindow().getDecorView(), "×").performClick();
        Launch.run(500);
        assertEquals("已解锁更多附近WiFi", ShadowToast.getTextOfLatestToast());
        // Unlocked rows are expected at alpha exactly 1, hence the zero tolerance.
        assertEquals(1f, rows.getChildAt(2).getAlpha(), 0f);
        assertFalse(home.findViewById(R.id.locked_overlay).isShown());
    }
}
