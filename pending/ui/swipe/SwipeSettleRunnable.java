/*
 * Drives a drag helper's settle animation one frame at a time by reposting itself on the view.
 * When settling is over or there is no helper, it tells the behavior's listener to hide the view,
 * but only if asked to.
 */
package ui.swipe;

import ui.snackbar.SnackbarDismisser;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeSettleRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;

    public final View view;

    /**
     * Only when true does finishing the settle dismiss the view through the listener.
     */
    public final boolean notifyDismiss;

    public SwipeSettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.notifyDismiss = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        ViewDragHelper viewDragHelper = swipeDismissBehavior.viewDragHelper;
        View view = this.view;
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            // Settling is still in progress, so run again on the next animation frame.
            ViewCompat.postOnAnimation(view, this);
        } else if (this.notifyDismiss) {
            SnackbarDismisser snackbarDismisser = swipeDismissBehavior.listener;
            if (snackbarDismisser != null) {
                snackbarDismisser.hide(view);
            }
        }
    }
}
