/*
 * Bridges Application activity lifecycle events to one of three target types, chosen by kind. For
 * kind 0 it asks a ScreenBehaviorTracker to add or remove the screen-capture callback of each
 * activity. The other kinds count started activities under the target's lock. The first start
 * after the count was zero triggers foreground work: a flush and log for a DeferredLogger, or
 * dispatchCurrent for an AppStateMonitor. When the last activity stops, the foreground flag is
 * cleared again.
 */
package ad.screenwatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.fenrizo.ads.gromore.DeferredLogger;
import com.fenrizo.ads.gromore.AppStateMonitor;

public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Selects the target type: 0 for ScreenBehaviorTracker, 1 for DeferredLogger, any other value
     * for AppStateMonitor. A target of the wrong class makes the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LifecycleDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        switch (kind) {
            // onActivityResumed makes the same call. The tracker skips an activity that already
            // has an entry in its map, so the second call registers nothing.
            case 0:
                ((ScreenBehaviorTracker) target).registerCaptureCallback(activity);
                break;
            case 1:
                try {
                    boolean first;
                    // The increment and the flag test share one lock, so exactly one start per
                    // foreground period sees resumed as false. For example, with two activities
                    // starting, the count goes to 1 and the flag flips, then the count goes to 2
                    // with no effect.
                    synchronized (((DeferredLogger) target).lock) {
                        ((DeferredLogger) target).retryCount++;
                        first = !((DeferredLogger) target).resumed;
                        if (first) ((DeferredLogger) target).resumed = true;
                    }
                    // Later starts leave the method here, after only the counter has changed.
                    if (!first) return;
                    ((DeferredLogger) target).scheduleFlush();
                    ((DeferredLogger) target).log("foreground");
                } catch (Throwable ignored2) {
                }
                break;
            default: {
                boolean first;
                // This follows the same pattern as the DeferredLogger case. Here it is not wrapped
                // in a try block, so an exception from dispatchCurrent reaches the caller.
                synchronized (((AppStateMonitor) target).lock) {
                    ((AppStateMonitor) target).retryCount++;
                    first = !((AppStateMonitor) target).connected;
                    if (first) ((AppStateMonitor) target).connected = true;
                }
                if (first) ((AppStateMonitor) target).dispatchCurrent("foreground");
                break;
            }
        }
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        switch (kind) {
            case 0:
                ((ScreenBehaviorTracker) target).unregisterCaptureCallback(activity);
                break;
            case 1:
                try {
                    boolean last = false;
                    synchronized (((DeferredLogger) target).lock) {
                        ((DeferredLogger) target).retryCount = Math.max(0, ((DeferredLogger) target).retryCount - 1);
                        if (((DeferredLogger) target).retryCount == 0 && ((DeferredLogger) target).resumed) last = true;
                    }
                    if (last) {
                        Handler h;
                        // The handler is read under the lock, but removeCallbacks runs after the
                        // lock is released. That drops any pending flushTask, and together with
                        // flushScheduled set to false, a later foreground can schedule afresh.
                        synchronized (((DeferredLogger) target).lock) {
                            ((DeferredLogger) target).resumed = false;
                            ((DeferredLogger) target).flushScheduled = false;
                            h = ((DeferredLogger) target).handler;
                        }
                        if (h != null) h.removeCallbacks(((DeferredLogger) target).flushTask);
                    }
                } catch (Throwable ignored) {
                }
                break;
            default:
                synchronized (((AppStateMonitor) target).lock) {
                    ((AppStateMonitor) target).retryCount = Math.max(0, ((AppStateMonitor) target).retryCount - 1);
                    // Clearing connected only at zero means the next start dispatches "foreground"
                    // again.
                    if (((AppStateMonitor) target).retryCount == 0) ((AppStateMonitor) target).connected = false;
                }
                break;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (kind) {
            case 0:
                ((ScreenBehaviorTracker) target).registerCaptureCallback(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (kind) {
            // This is safe even if the activity was already removed on stop.
            // unregisterCaptureCallback finds no map entry and returns.
            case 0:
                ((ScreenBehaviorTracker) target).unregisterCaptureCallback(activity);
                break;
            default:
                break;
        }
    }
}
