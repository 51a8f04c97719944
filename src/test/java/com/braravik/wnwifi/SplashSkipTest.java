/*
 * Drives two splash ads in a row after the agreement is accepted. The first closes by a click on
 * its 跳过 text and the second by a back key, and after that the chain must start HomeActivity.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashSkipTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void skipOrBackOnTheSplashAdsGoesHome() throws Exception {
        ActivityController<? extends Activity> splash = Launch.launcher();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree).performClick();
        View decor = splash.get().getWindow().getDecorView();
        // The first splash ad closes by 跳过, the second by the back key.
        assertTrue(Launch.showsWithin10s(splash.get(), "跳过"));
        Launch.shows(decor, "跳过").performClick();
        // A short run lets the first ad's close go through before the second ad is awaited.
        Launch.run(100);
        assertTrue(Launch.showsWithin10s(splash.get(), "跳过"));
        // The back key is sent to the parent of the 跳过 text, the view that holds it, not to the
        // text itself.
        View skipView = (View) Launch.shows(decor, "跳过").getParent();
        skipView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Launch.next(splash.get(), HomeActivity.class);
    }
}
