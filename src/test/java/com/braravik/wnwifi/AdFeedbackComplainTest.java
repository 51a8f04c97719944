/*
 * Follows the complain path of the ad feedback popup. The popup closes and FeedbackActivity opens
 * with the ad issue text. The filled-in form's submit then reaches the backend stub with content,
 * contact and issue, and afterwards the form finishes.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdFeedbackComplainTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void complainOpensTheFeedbackFormWithTheAdIssueAndItsSubmitReachesTheBackend() throws Exception {
        Activity calculator = Launch.toAdFeedbackPopup();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.adFeedbackComplain).performClick();
        assertFalse(popup.isShowing());

        FeedbackActivity form = Launch.next(calculator, FeedbackActivity.class).get();
        // The same issue text must come back in the submitted JSON under adIssue, tying the form
        // to the popup's ad.
        assertEquals("FULL_SCREEN shown=5", form.getIntent().getStringExtra("extra_ad_issue"));
        ((EditText) form.findViewById(R.id.feedbackContentInput)).setText("广告太多");
        ((EditText) form.findViewById(R.id.feedbackPhoneInput)).setText("13800000000");
        form.findViewById(R.id.feedbackSubmit).performClick();
        // Submission is asynchronous, so this polls up to 200 rounds of 50 and stops once the stub
        // has a feedback. If none arrives, get(0) fails the test.
        for (int i = 0; i < 200 && backend.stub.feedbacks().isEmpty(); i++) {
            Launch.run(50);
        }
        JsonObject sent = backend.stub.feedbacks().get(0);
        assertEquals("广告太多", sent.get("feedbackContent").getAsString());
        assertEquals("13800000000", sent.get("contact").getAsString());
        assertEquals("FULL_SCREEN shown=5", sent.get("adIssue").getAsString());
        // Extra run time lets the form's finish after sending take effect before isFinishing is
        // checked.
        Launch.run(500);
        assertTrue(form.isFinishing());
    }
}
