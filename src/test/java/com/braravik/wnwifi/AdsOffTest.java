/*
 * Writes a copy of the stub backend's default settings with the enabled switch set to false, and
 * serves it on the port taken from GROMORE_BACKEND_URL. It then checks that the splash reaches
 * HomeActivity without ever showing the ad label.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.fenrizo.backend.BackendStub;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsOffTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withAdsOffTheSplashGoesHomeWithoutAnAd() throws Exception {
        Path settings = folder.newFile("ad-switch.json").toPath();
        // String.replace matches only the exact text with one space after the colon. With other
        // spacing, nothing is replaced and the switch stays on.
        Files.writeString(settings, Files.readString(BackendStub.DEFAULT_SETTINGS, StandardCharsets.UTF_8)
                .replace("\"enabled\": true", "\"enabled\": false"));
        BackendStub backend = new BackendStub(settings);
        backend.start(Uri.parse(Launch.setting("GROMORE_BACKEND_URL")).getPort());
        try {
            ActivityController<? extends Activity> splash = Launch.launcher();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
            // Polls until the splash starts an activity, up to 200 rounds of 50. Each round first
            // asserts that no view in the window shows the ad label.
            for (int i = 0; i < 200 && shadowOf(splash.get()).peekNextStartedActivity() == null; i++) {
                assertNull(Launch.shows(splash.get().getWindow().getDecorView(), "广告"));
                Launch.run(50);
            }
            Launch.next(splash.get(), HomeActivity.class);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            backend.stop();
        }
    }
}
