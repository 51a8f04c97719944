/*
 * Defers ten camera2 actions as Runnables, each taking a target object and a payload object whose
 * types depend on the mode. Modes 0 to 8 come from the three-argument constructor. Mode 9 comes
 * only from the constructor that takes a control and a capture callback. run() casts both fields
 * to the types its case needs and passes them to a static helper on Camera2CameraImpl,
 * Camera2CameraControlImpl or FocusMeteringControl. Several cases carry a
 * CallbackToFutureAdapter.Completer, so running them finishes a future held elsewhere.
 */
package androidx.camera.camera2.internal;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Eiwcsw_2 implements Runnable {
    public final int usVkSpP;
    public final Object sFxInA;
    public final Object Eiwcsw;

    /**
     * The caller must pair mode, target and payload consistently; for example, mode 6 needs a
     * Camera2CameraImpl target and a String payload, or run() throws ClassCastException.
     */
    public Eiwcsw_2(int mode, Object target, Object payload) {
        this.usVkSpP = mode;
        this.sFxInA = target;
        this.Eiwcsw = payload;
    }

    /**
     * Fixes the mode at 9 and stores the control in Eiwcsw and the callback in sFxInA. This
     * reverses the target/payload roles used by the other modes, which the default branch reads
     * back in the same reversed way.
     */
    public Eiwcsw_2(Camera2CameraControlImpl camera2CameraControlImpl, CameraCaptureCallback cameraCaptureCallback) {
        this.usVkSpP = 9;
        this.Eiwcsw = camera2CameraControlImpl;
        this.sFxInA = cameraCaptureCallback;
    }

    // The mode chosen at construction selects which action runs on the target and payload.
    @Override
    public final void run() {
        switch (this.usVkSpP) {
            case 0:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.kkupeK((CameraCaptureCallback) this.sFxInA, (CameraCaptureResult) this.Eiwcsw);
                return;
            case 1:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.PTmzzfaQS((CameraCaptureCallback) this.sFxInA, (CameraCaptureFailure) this.Eiwcsw);
                return;
            case 2:
                Camera2CameraControlImpl.CameraControlSessionCallback.fjWJDmy((Camera2CameraControlImpl.CameraControlSessionCallback) this.sFxInA, (TotalCaptureResult) this.Eiwcsw);
                return;
            case 3:
                // Here the payload is cast before the target, and both are then passed on, with
                // the error listener first.
                SessionConfig sessionConfig = (SessionConfig) this.Eiwcsw;
                Camera2CameraImpl.oEPlkJmxL((SessionConfig.ErrorListener) this.sFxInA, sessionConfig);
                return;
            case 4:
                Camera2CameraImpl.PTmzzfaQS((Camera2CameraImpl) this.sFxInA, (CallbackToFutureAdapter.Completer) this.Eiwcsw);
                return;
            case 5:
                Camera2CameraImpl.gHcybagc((Surface) this.sFxInA, (SurfaceTexture) this.Eiwcsw);
                return;
            case 6:
                Camera2CameraImpl.HybZcZa((Camera2CameraImpl) this.sFxInA, (String) this.Eiwcsw);
                return;
            case 7:
                FocusMeteringControl.Eiwcsw((FocusMeteringControl) this.sFxInA, (CallbackToFutureAdapter.Completer) this.Eiwcsw);
                return;
            case 8:
                Camera2CameraControlImpl.kkupeK((Camera2CameraControlImpl) this.sFxInA, (CallbackToFutureAdapter.Completer) this.Eiwcsw);
                return;
            // Reached by mode 9 from the two-argument constructor; any mode number not listed
            // above also lands here and hits the same casts.
            default:
                Camera2CameraControlImpl.Eiwcsw((Camera2CameraControlImpl) this.Eiwcsw, (CameraCaptureCallback) this.sFxInA);
                return;
        }
    }
}
