/*
 * Packs one of nine actions on the camera2 internals into a single Runnable so it can be handed to
 * an executor. The mode picks the action and the single untyped target is cast to the type that
 * action needs. Actions include running a capture callback, a scheduled reopen, a pipeline's
 * post-capture step, work on a set of capture sessions, session and surface cleanup, and closing
 * an image reader.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.LinkedHashSet;

public final class DLucnL_2 implements Runnable {
    public final int usVkSpP;
    public final Object sFxInA;

    /**
     * The target's runtime type must match what the chosen mode casts it to; a mismatch shows up
     * only when run() is called, as a ClassCastException.
     */
    public DLucnL_2(int mode, Object target) {
        this.usVkSpP = mode;
        this.sFxInA = target;
    }

    // The mode chosen at construction selects which action runs on the target.
    @Override
    public final void run() {
        switch (this.usVkSpP) {
            case 0:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.fjWJDmy((CameraCaptureCallback) this.sFxInA);
                return;
            case 1:
                Camera2CameraImpl.StateCallback.ScheduledReopen.fjWJDmy((Camera2CameraImpl.StateCallback.ScheduledReopen) this.sFxInA);
                return;
            // Unlike most cases, this one calls an instance method on the target rather than a
            // static helper that takes it.
            case 2:
                ((Camera2CapturePipeline.PipelineTask) this.sFxInA).postCapture();
                return;
            case 3:
                CaptureSessionRepository$1.fjWJDmy((LinkedHashSet) this.sFxInA);
                return;
            case 4:
                ProcessingCaptureSession.usVkSpP((ProcessingCaptureSession) this.sFxInA);
                return;
            case 5:
                ProcessingCaptureSession.PTmzzfaQS((DeferrableSurface) this.sFxInA);
                return;
            case 6:
                SynchronizedCaptureSessionBaseImpl.sFxInA((SynchronizedCaptureSessionBaseImpl) this.sFxInA);
                return;
            case 7:
                SynchronizedCaptureSessionImpl.DLucnL((SynchronizedCaptureSessionImpl) this.sFxInA);
                return;
            // Mode 8 and any value not listed above reach this branch, so the target must then be
            // a SafeCloseImageReaderProxy.
            default:
                ((SafeCloseImageReaderProxy) this.sFxInA).safeClose();
                return;
        }
    }
}
