/*
 * Serves as the resolver for CallbackToFutureAdapter, capturing a focus control, a metering action
 * and a start time. When the adapter hands over the completer, the saved values go to
 * FocusMeteringControl so it can later complete the future.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LXZvih implements CallbackToFutureAdapter.Resolver {
    public final FocusMeteringControl usVkSpP;
    public final FocusMeteringAction sFxInA;
    public final long Eiwcsw;

    public LXZvih(FocusMeteringControl control, FocusMeteringAction action, long startTime) {
        this.usVkSpP = control;
        this.sFxInA = action;
        this.Eiwcsw = startTime;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        FocusMeteringControl focusMeteringControl = this.usVkSpP;
        FocusMeteringAction focusMeteringAction = this.sFxInA;
        // The start time is passed first, ahead of the control, action and completer. The returned
        // object is what the adapter keeps as the future's debug tag.
        return FocusMeteringControl.PTmzzfaQS(this.Eiwcsw, focusMeteringControl, focusMeteringAction, completer);
    }
}
