package mainthread;

import android.app.Activity;

import ad.dialog.AdDialogState;
import ad.loader.AdRequestHolder;
import app.ads.core.AdType;
import app.ui.agreement.AdFeedbackDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Posted by AdEventForwarder when an ad first reports its show (its onAdClosed), with the placement
 * type and label. While the ad-dialog config is set (DispatchRunnable 7), each shown ad is counted,
 * and from the fifth on, unless it is already up, the ad-feedback popup opens on the ad's activity:
 * cancel and complain are AdRequestHolder's dismissDialog and showFeedback, and its close clears
 * the dialog from the state.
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
        if (AdDialogState.getCurrentConfig() == null) {
            return;
        }
        AdDialogState.setCount(AdDialogState.getCount() + 1);
        if (AdDialogState.getCount() < 5 || AdDialogState.getShowing()) {
            return;
        }
        AdRequestHolder steps = new AdRequestHolder(1, new AdType(placementType, 0, placementLabel), new AtomicBoolean(false), activity);
        AdFeedbackDialog popup = new AdFeedbackDialog(activity, () -> {
            steps.dismissDialog();
            return Unit.INSTANCE;
        }, () -> {
            steps.showFeedback();
            return Unit.INSTANCE;
        }, () -> {
            AdDialogState.setDialog(null);
            AdDialogState.setShowing(false);
            return Unit.INSTANCE;
        });
        AdDialogState.setShowing(true);
        AdDialogState.setDialog(popup.getDialog());
        popup.show();
    }
}
