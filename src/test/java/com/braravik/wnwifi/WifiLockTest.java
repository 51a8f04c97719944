/*
 * Checks that of four open networks in range only the first two rows can be used. The locked
 * overlay must show. Rows 0 and 1 keep alpha 1 and an enabled connect control, while rows 2 and 3
 * are faded to 0.22 and disabled. Clicking a locked row's control must open no dialog.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiLockTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void rowsFromTheThirdOnAreLockedUntilAnAdIsWatched() throws Exception {
        WifiTab.inRange(
                WifiTab.network("Home", "[ESS]", -40),
                WifiTab.network("Cafe", "[ESS]", -50),
                WifiTab.network("Office", "[ESS]", -60),
                WifiTab.network("Library", "[ESS]", -70));
        HomeActivity home = Launch.toHome().get();
        Launch.run(100);
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.wifi_list_container)).getChildCount());
        assertTrue(home.findViewById(R.id.locked_overlay).isShown());
        for (int i = 0; i < 4; i++) {
            View row = (View) WifiTab.row(home, i).getParent();
            View connect = WifiTab.row(home, i).getChildAt(2);
            // A delta of 0f demands the exact alpha; for i = 2 the expected value is 0.22f, for i
            // = 1 it is 1f.
            assertEquals(i < 2 ? 1f : 0.22f, row.getAlpha(), 0f);
            assertEquals(i < 2, connect.isEnabled());
        }

        // A locked row's 免费连接 starts no connection.
        WifiTab.row(home, 2).getChildAt(2).performClick();
        Launch.run(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
