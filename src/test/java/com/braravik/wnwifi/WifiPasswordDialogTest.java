/*
 * Checks the password dialog reached from a failed connect. With one WPA2 network and nothing
 * saved, the failure dialog shows after 2 000 ms. Its tv_password_connect view must close it and
 * open a dialog titled with the network name. The visibility icon toggles the field between a
 * hidden and a visible password input type, together with the icon's selected state. A blank
 * password is refused with a toast and the dialog stays open.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiPasswordDialogTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void failureDialogOpensThePasswordDialogWhichTogglesTheTextAndRefusesABlankPassword() throws Exception {
        WifiTab.inRange(WifiTab.network("Home", "[WPA2-PSK-CCMP][ESS]", -50));
        HomeActivity home = Launch.toHome().get();
        Launch.run(100);
        WifiTab.row(home, 0).getChildAt(2).performClick();
        Launch.run(2_000);
        Dialog failed = ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.tv_password_connect).performClick();
        assertFalse(failed.isShowing());

        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("连接Home", ((TextView) password.findViewById(R.id.tv_password_title)).getText().toString());
        EditText field = password.findViewById(R.id.et_wifi_password);
        // The text class combined with the password variation is the hidden state; the second
        // click must return to exactly this value.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(hidden, field.getInputType());
        password.findViewById(R.id.iv_password_visibility).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        assertTrue(password.findViewById(R.id.iv_password_visibility).isSelected());
        password.findViewById(R.id.iv_password_visibility).performClick();
        assertEquals(hidden, field.getInputType());

        // A password of spaces alone must count as blank, so it is refused like an empty one.
        field.setText("   ");
        password.findViewById(R.id.btn_password_confirm).performClick();
        assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());
    }
}
