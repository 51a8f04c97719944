/*
 * Opens the protractor camera screen from the tools card with a back camera registered. The start
 * button leads to a camera permission request; after Launch.allow grants it, the back camera bound
 * through cameraProviderFuture must reach OPEN. Touches on the protractor view then move the
 * needle, whose angle is read back from the texts the view draws. Destroying the activity must
 * bring the camera to CLOSED.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.camera.core.CameraState;

import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity2;
import com.braravik.wnwifi.coxk2.view.Coxk2ProtractorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProtractorTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void allowedCameraShowsTheBackCameraUnderTheProtractorAndATouchReadsTheAngle() throws Exception {
        Tools.camera(CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<Coxk2ProtractorCameraActivity2> controller =
                Tools.open(R.id.card_protractor, Coxk2ProtractorCameraActivity2.class);
        Coxk2ProtractorCameraActivity2 protractor = controller.get();

        protractor.findViewById(R.id.btnStart).performClick();
        Launch.allow(protractor);
        assertEquals(CameraState.Type.OPEN, Tools.backCamera(protractor.cameraProviderFuture, CameraState.Type.OPEN));

        // A touch up and to the left of the centre, at 45 degrees, turns the needle there.
        Coxk2ProtractorView view = protractor.findViewById(R.id.protractorView);
        // d is half the radius, so both touches land inside the dial: the first at (−d, −d) from
        // the centre, about 0.71 of the radius away, and the second about 0.5 of it away.
        float d = view.radius / 2;
        long now = SystemClock.uptimeMillis();
        // Equal offsets to the left and upward put the touch on the 45.0° line, with angles
        // counted from the left end of the scale.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.centerX - d, view.centerY - d, 0));
        assertTrue(Tools.drawnTexts(view).toString(), Tools.drawnTexts(view).contains("45.0°"));
        // Right of the centre and a little below it is the right end of the scale.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.centerX + d, view.centerY + 1, 0));
        // Even one pixel below the horizontal on the right, the reading is the end value 180.0°.
        assertTrue(Tools.drawnTexts(view).toString(), Tools.drawnTexts(view).contains("180.0°"));

        // Teardown must release the camera; backCamera waits for the CLOSED state.
        controller.pause().stop().destroy();
        assertEquals(CameraState.Type.CLOSED, Tools.backCamera(protractor.cameraProviderFuture, CameraState.Type.CLOSED));
    }
}
