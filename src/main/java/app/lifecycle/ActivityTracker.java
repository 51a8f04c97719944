package app.lifecycle;

import android.app.Activity;

import appstate.AppStateListener;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ActivityTracker {
    public static final CopyOnWriteArrayList<WeakReference<Activity>> activities = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();

    public static final AppForegroundObserver callbacks = new AppForegroundObserver();

    public static boolean visible;
    public static boolean resumed;
    /** True while the app is in the background; AppForegroundObserver flips it. */
    public static boolean inBackground;

    /** Returns the most recently added activity that has not been collected yet, or null. */
    public static Activity getTopActivity() {
        WeakReference ref = null;
        for (ListIterator it = activities.listIterator(activities.size()); it.hasPrevious();) {
            ref = (WeakReference)it.previous();
            if (ref.get() != null)
                break;
        }

        return ref != null ? (Activity)ref.get() : null;
    }
}
