/*
 * Drives the app to the ad feedback popup against the backend rule, taps cancel, and checks that
 * the popup closes and no activity is started.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdFeedbackCancelTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void cancelDismissesTheAdFeedbackPopupAndOpensNothing() throws Exception {
        Activity calculator = Launch.toAdFeedbackPopup();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.adFeedbackCancel).performClick();
        // Lets queued work run for a while before the checks, so a start posted after the click
        // would have been recorded.
        Launch.run(500);
        assertFalse(popup.isShowing());
        // A null next started activity means the cancel tap launched nothing from the calculator.
        assertNull(shadowOf(calculator).getNextStartedActivity());
    }
}
