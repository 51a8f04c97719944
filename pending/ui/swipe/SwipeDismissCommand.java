/*
 * Accessibility action that dismisses a view as a finished swipe would. If the behavior allows it,
 * the view is shifted a full width sideways, made fully transparent and handed to the behavior's
 * listener to hide.
 */
package ui.swipe;

import ui.snackbar.SnackbarDismisser;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCommand implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Returning false reports the action as not performed and leaves the view untouched.
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        // Move the view off screen to the side matching the swipe direction and layout direction
        ViewCompat.offsetLeftAndRight(view, (swipeDismissBehavior.swipeDirection != 0 || ViewCompat.getLayoutDirection(view) != 1) && (swipeDismissBehavior.swipeDirection != 1 || ViewCompat.getLayoutDirection(view) == 1) ? view.getWidth() : -view.getWidth());
        view.setAlpha(0.0f);
        SnackbarDismisser snackbarDismisser = swipeDismissBehavior.listener;
        // With no listener the view is still moved and hidden, and the action still counts as
        // performed.
        if (snackbarDismisser == null) {
            return true;
        }
        snackbarDismisser.hide(view);
        return true;
    }
}
