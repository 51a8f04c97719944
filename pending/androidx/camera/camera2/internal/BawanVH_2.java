/*
 * Adapts a FocusMeteringControl to a capture-result listener, binding the request id and start
 * time when the listener is built, so every TotalCaptureResult is checked against that one
 * request.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

public final class BawanVH_2 implements Camera2CameraControlImpl.CaptureResultListener {
    public final FocusMeteringControl fjWJDmy;
    public final int PTmzzfaQS;
    public final long kkupeK;

    /**
     * Parameters arrive as id, time, control, but the static call below takes the control first,
     * so the order is changed when forwarding.
     */
    public BawanVH_2(int requestId, long startTime, FocusMeteringControl focusControl) {
        this.fjWJDmy = focusControl;
        this.PTmzzfaQS = requestId;
        this.kkupeK = startTime;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // The boolean from the static check is returned unchanged, so the focus control alone
        // decides how the listener answers each result.
        return FocusMeteringControl.kkupeK(this.fjWJDmy, this.PTmzzfaQS, this.kkupeK, totalCaptureResult);
    }
}
