package mainthread;

import android.app.Activity;

/**
 * Posted by AdEventForwarder on the first close of an ad, with the placement type and label. It
 * stands for the dispatcher's record step (AdDispatcher.record, same arguments), which is empty in
 * the app, so running it does nothing.
 */
public final class ReportTask implements Runnable {
    public final Activity activity;
    public final int placementType;
    public final String placementLabel;
    public final boolean knownType;

    public ReportTask(Activity activity, int placementType, String placementLabel, boolean knownType) {
        this.activity = activity;
        this.placementType = placementType;
        this.placementLabel = placementLabel;
        this.knownType = knownType;
    }

    @Override
    public void run() {
    }
}
