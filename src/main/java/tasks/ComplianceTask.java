package tasks;

import android.app.Activity;

/**
 * Posted by AdDispatcher when an ad first loads or is destroyed. It stands for the dispatcher's
 * per-activity preparation (AdDispatcher.prepare), which is empty in the app, so running it does
 * nothing.
 */
public final class ComplianceTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public ComplianceTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
