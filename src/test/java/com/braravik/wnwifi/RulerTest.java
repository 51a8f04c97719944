/*
 * Opens the ruler camera screen from the tools card with a back camera registered. No camera
 * provider exists until the start button is tapped and the permission is allowed; then the back
 * camera must reach OPEN and the button is gone. A touch at 0.4 of the view's width must read
 * 6.0cm, and halving the width keeps that reading. Destroying the activity closes the camera. A
 * new activity from the same intent opens it at once, with no permission request.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.CameraState;

import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity;
import com.braravik.wnwifi.coxk2.view.Coxk2RulerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void allowedCameraShowsTheBackCameraUnderTheRulerAndATouchReadsCm() throws Exception {
        Tools.camera(CameraCharacteristics.LENS_FACING_BACK, true);
        ActivityController<Coxk2ProtractorCameraActivity> controller =
                Tools.open(R.id.card_ruler, Coxk2ProtractorCameraActivity.class);
        Coxk2ProtractorCameraActivity ruler = controller.get();
        // Null before the start button, so no camera is bound while the permission is still
        // missing.
        assertNull(ruler.cameraProviderFuture);

        ruler.findViewById(R.id.btnStart).performClick();
        Launch.allow(ruler);
        assertEquals(CameraState.Type.OPEN, Tools.backCamera(ruler.cameraProviderFuture, CameraState.Type.OPEN));
        assertEquals(View.GONE, ruler.findViewById(R.id.btnStart).getVisibility());

        // The pointer follows the touch: 0.4 of the 15 cm ruler.
        Coxk2RulerView view = ruler.findViewById(R.id.protractorView);
        long now = SystemClock.uptimeMillis();
        // 0.4 of the width on the 15 cm scale gives 0.4 × 15 = 6.0, which the view must draw as
        // "6.0cm".
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.4f, 20, 0));
        assertTrue(Tools.drawnTexts(view).toString(), Tools.drawnTexts(view).contains("6.0cm"));
        // A new width keeps the pointer at the same length.
        view.layout(0, 0, view.getWidth() / 2, view.getHeight());
        assertTrue(Tools.drawnTexts(view).toString(), Tools.drawnTexts(view).contains("6.0cm"));

        // Closing the screen closes the camera; reopened with the permission given, it starts at once.
        controller.pause().stop().destroy();
        assertEquals(CameraState.Type.CLOSED, Tools.backCamera(ruler.cameraProviderFuture, CameraState.Type.CLOSED));
        // Built after allow has granted the permission in the first activity, so this start goes
        // straight to the camera.
        Coxk2ProtractorCameraActivity again =
                Robolectric.buildActivity(Coxk2ProtractorCameraActivity.class, ruler.getIntent()).setup().get();
        assertEquals(CameraState.Type.OPEN, Tools.backCamera(again.cameraProviderFuture, CameraState.Type.OPEN));
        // No start for a result means this activity sent no permission request.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
