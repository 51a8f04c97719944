/*
 * Drives a MessageDispatcher's shown and hidden callbacks and its content fades from one Animator.
 * The type fixed at construction picks the behavior. At start, type 1 fades the content's usVkSpP
 * view in, and sFxInA too when visible, timed to end with the enter animation. Type 2 fades them
 * out over the exit duration. At end, the dispatcher is told the snackbar is shown or hidden.
 */
package ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {

  public final int animationType;
  public final MessageDispatcher snackbar;

  public SnackbarAnimatorListener(MessageDispatcher messageDispatcher, int animationType) {
    super();
    this.animationType = animationType;
    this.snackbar = messageDispatcher;
  }

  /**
   * The middle argument is ignored; the third becomes the type.
   */
  public SnackbarAnimatorListener(MessageDispatcher messageDispatcher, int unused, int selector) {
    super();
    this.animationType = selector;
    this.snackbar = messageDispatcher;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // Types 0 and 1 end as shown. Type 2 and any other value end as hidden.
    switch (animationType) {
        case 0: {
            snackbar.onShown();
            break;
        }
        case 1: {
            snackbar.onShown();
            break;
        }
        case 2: {
            snackbar.onHidden();
            break;
        }
        default: {
            snackbar.onHidden();
            break;
        }
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    switch (animationType) {
        case 2: {
            final SnackbarContentLayout content = snackbar.contentLayout;
            // Alpha is set to fully opaque first, so the fade always starts from 1 whatever value
            // the view held before.
            content.usVkSpP.setAlpha(1.0F);
            ViewPropertyAnimator messageAnimator = content.usVkSpP.animate().alpha(0.0F);
            long duration = snackbar.exitDuration;
            TimeInterpolator interpolator = content.Eiwcsw;
            long delay = 0;
            messageAnimator.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
            // Only a visible sFxInA is faded; one that is not visible keeps its alpha.
            if (content.sFxInA.getVisibility() == View.VISIBLE) {
                content.sFxInA.setAlpha(1.0F);
                content.sFxInA.animate().alpha(0.0F).setDuration(duration).setInterpolator(interpolator)
                        .setStartDelay(delay).start();
            }
            break;
        }
        case 1: {
            final SnackbarContentLayout content = snackbar.contentLayout;
            int totalDuration = snackbar.totalDuration;
            int enterDuration = snackbar.enterDuration;
            content.usVkSpP.setAlpha(0.0F);
            ViewPropertyAnimator messageAnimator = content.usVkSpP.animate().alpha(1.0F);
            long duration = enterDuration;
            TimeInterpolator interpolator = content.Eiwcsw;
            // The delay makes the fade end with the total. For example, a total of 250 ms and an
            // enter of 150 ms start the fade after 100 ms and end it at 250 ms.
            long delay = totalDuration - enterDuration;
            messageAnimator.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).start();
            if (content.sFxInA.getVisibility() == View.VISIBLE) {
                content.sFxInA.setAlpha(0.0F);
                content.sFxInA.animate().alpha(1.0F).setDuration(duration).setInterpolator(interpolator)
                        .setStartDelay(delay).start();
            }
            break;
        }
        // Type 0 and any other value add nothing at start.
        default: {
            super.onAnimationStart(animator);
            break;
        }
    }
  }
}
