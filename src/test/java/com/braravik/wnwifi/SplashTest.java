/*
 * Walks the first starts of the launcher from the privacy agreement dialog into the home screen. A
 * refused start must finish SplashActivity, leave privacy_agreement_accepted unset and start
 * nothing. The next start shows the dialog again: its first clickable span opens WebViewActivity
 * on the user agreement URL, and agreeing stores the flag, hides the dialog and lets the splash
 * ads run into HomeActivity while the backend records switch requests. A third start, with the
 * flag stored, opens no new dialog and goes through the splash ads to home.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.ads.util2.AdUtils;

import com.braravik.wnwifi.splash.SplashActivity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void firstStartAsksForTheAgreementThenRunsTheSplashChainIntoHome() throws Exception {
        // Disagree leaves the app and stores nothing.
        ActivityController<? extends Activity> refused = Launch.launcher();
        assertTrue(refused.get() instanceof SplashActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_disagree).performClick();
        assertTrue(refused.get().isFinishing());
        // Reading with a default of false makes a missing key and a stored false pass alike; what
        // is checked is that no agreement was recorded.
        assertFalse(AdUtils.kvStore.decodeBool("privacy_agreement_accepted", false));
        assertNull(shadowOf(refused.get()).getNextStartedActivity());

        ActivityController<? extends Activity> splash = Launch.launcher();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // 《用户协议》 opens the user agreement from the setting in the web page screen.
        TextView content = popup.findViewById(R.id.tv_dialog_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The dialog text holds exactly two clickable spans, and the first of them is the user
        // agreement link.
        assertEquals(2, links.length);
        links[0].onClick(content);
        ActivityController<WebViewActivity> page = Launch.next(splash.get(), WebViewActivity.class);
        assertEquals(Launch.setting("USER_AGREEMENT_URL"), page.get().getIntent().getStringExtra("extra_page_url"));

        popup.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(popup.isShowing());
        assertTrue(AdUtils.kvStore.decodeBool("privacy_agreement_accepted", false));
        // The splash chain loads through the ad layer; the GroMore stand-in's placeholder ad shows.
        assertTrue(Launch.showsWithin10s(splash.get(), "广告"));
        Launch.skipSplashAds(splash.get());
        Launch.next(splash.get(), HomeActivity.class);
        // At least one switch request must have reached the backend while the chain ran.
        assertFalse(backend.stub.switchRequests().isEmpty());
        assertTrue(splash.get().isFinishing());

        // A second start goes straight to the splash chain.
        ActivityController<? extends Activity> again = Launch.launcher();
        // Identity with the earlier popup means this start created no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == popup);
        Launch.skipSplashAds(again.get());
        Launch.next(again.get(), HomeActivity.class);
    }
}
