/*
 * Runs a ComplianceTask for the given activity on the main thread, either inline when the caller
 * is already there or posted otherwise, unless state is 0.
 */
package app.ads;

import mainthread.MainHandlers;
import tasks.ComplianceTask;

import android.app.Activity;
import android.os.Looper;

public final class AdDispatcher {
    /**
     * This is final and set to 1 by the only constructor, so the case-0 early return in dispatch
     * is never taken.
     */
    public final int state;

    public AdDispatcher() {
        this.state = 1;
    }

    private final void prepare(Activity activity) {
    }

    private final void record(Activity activity, int adType, String placementLabel, boolean dispose) {
    }

    public final void dispatch(Activity activity) {
        switch (this.state) {
            case 0:
                return;
            default:
                ComplianceTask task = new ComplianceTask(activity, 1);
                // Run directly when already on the main thread, otherwise post to it.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                    return;
                } else {
                    MainHandlers.mainHandler.post(task);
                    return;
                }
        }
    }
}
