/*
 * On HomeActivity, a first back press only shows the exit-confirmation toast and keeps the
 * activity, and a second press finishes it.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackPressTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void backOnTheLastScreenAsksOnceThenExits() throws Exception {
        HomeActivity home = Launch.toHome().get();
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press comes straight after the first with no time run between them.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
