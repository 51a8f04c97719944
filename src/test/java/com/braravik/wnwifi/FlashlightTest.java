/*
 * Drives the flashlight screen opened from the tools card with a back camera registered. The first
 * tap on the on button leads to a permission request, and only after Launch.allow answers it does
 * camera "0" have its torch on. The off button turns the torch off, and destroying the activity
 * turns it off too. A second activity is then built with camera "0" removed and only a front
 * camera added; tapping on must show a toast and keep the off image.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.braravik.wnwifi.coxk2.activity.Coxk2FlashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void torchOfTheBackCameraTurnsOnAndOffAndOffOnClose() throws Exception {
        Tools.camera(CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<Coxk2FlashActivity> controller = Tools.open(R.id.card_flashlight, Coxk2FlashActivity.class);
        Coxk2FlashActivity flashlight = controller.get();
        ShadowCameraManager cameras = shadowOf((CameraManager) flashlight.getSystemService(Context.CAMERA_SERVICE));

        flashlight.findViewById(R.id.btn_flash_on).performClick();
        // The torch check comes after allow, so the first tap's effect waits for the granted
        // permission; the later tap needs only the looper run because the permission is already
        // held.
        Launch.allow(flashlight);
        assertTrue(cameras.getTorchMode("0"));
        assertEquals(View.VISIBLE, flashlight.findViewById(R.id.iv_flashlight_on).getVisibility());

        flashlight.findViewById(R.id.btn_flash_off).performClick();
        assertFalse(cameras.getTorchMode("0"));
        assertEquals(View.VISIBLE, flashlight.findViewById(R.id.iv_flashlight_off).getVisibility());

        flashlight.findViewById(R.id.btn_flash_on).performClick();
        Launch.run(100);
        assertTrue(cameras.getTorchMode("0"));
        // The torch is on at this point, so the assert below shows that tearing the screen down
        // switches it off.
        controller.pause().stop().destroy();
        assertFalse(cameras.getTorchMode("0"));

        // Where no camera has a flash, the screen says so.
        cameras.removeCamera("0");
        // The camera is added as front facing with false where the back one had true, so after
        // removing camera "0" the device has no camera with a flash.
        Tools.camera(CameraCharacteristics.LENS_FACING_FRONT, false);
        // A new activity from the same intent, so its camera lookup runs against the changed set
        // of cameras.
        Coxk2FlashActivity none = Robolectric.buildActivity(Coxk2FlashActivity.class, flashlight.getIntent()).setup().get();
        none.findViewById(R.id.btn_flash_on).performClick();
        Launch.run(100);
        assertEquals("当前设备不支持手电筒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.findViewById(R.id.iv_flashlight_off).getVisibility());
    }
}
