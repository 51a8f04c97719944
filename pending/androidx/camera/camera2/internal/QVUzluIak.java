/*
 * Gives CaptureSession two callbacks through one object: a burst-capture sequence callback and a
 * future resolver. Each method passes its arguments, together with the captured session, to a
 * static helper on CaptureSession.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class QVUzluIak implements CameraBurstCaptureCallback.CaptureSequenceCallback, CallbackToFutureAdapter.Resolver {
    public final CaptureSession usVkSpP;

    public QVUzluIak(CaptureSession session) {
        this.usVkSpP = session;
    }

    @Override
    public void onCaptureSequenceCompletedOrAborted(CameraCaptureSession camera, int sequenceId, boolean aborted) {
        // Sequence id and the aborted flag are passed through unchanged, so ending in completion
        // or in an abort is told apart only downstream.
        CaptureSession.PTmzzfaQS(this.usVkSpP, camera, sequenceId, aborted);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CaptureSession.fjWJDmy(this.usVkSpP, completer);
    }
}
