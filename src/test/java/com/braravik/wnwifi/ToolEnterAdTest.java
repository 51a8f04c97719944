/*
 * Checks the half-screen ad that comes with opening the calculator. The test selects the Tools tab
 * on the home screen and clicks its calculator card, which must start Coxk2EvnCxbjqAcctivity. An
 * ad marked 广告 shows over it. Its × must hide the ad and leave AdvancedAdManager with no pending
 * ad, and a press on 7 then proves the calculator takes input.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.ads2.AdvancedAdManager;

import com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolEnterAdTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void theCalculatorsEnterAdShowsAndItsCloseEndsTheAd() throws Exception {
        HomeActivity home = Launch.toHome().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_tools);
        // The run lets the tab switch complete before its card is clicked.
        Launch.run(500);
        home.findViewById(R.id.card_calculator).performClick();
        Coxk2EvnCxbjqAcctivity calculator = Launch.next(home, Coxk2EvnCxbjqAcctivity.class).get();

        // The half-screen ad shows over the calculator; its close button ends it.
        assertTrue(Launch.showsWithin10s(calculator, "广告"));
        View ad = Launch.shows(calculator.getWindow().getDecorView(), "广告");
        Launch.shows(calculator.getWindow().getDecorView(), "×").performClick();
        Launch.run(500);
        assertFalse(ad.isShown());
        assertNull(AdvancedAdManager.INSTANCE.getPendingAd());
        calculator.findViewById(R.id.btnSeven).performClick();
        assertEquals("7", ((TextView) calculator.findViewById(R.id.resultTextView)).getText().toString());
    }
}
