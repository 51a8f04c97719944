/*
 * Applies each frame of a ValueAnimator to the dispatcher's view, with the type choosing the
 * property: 0 sets alpha, 1 sets equal X and Y scale, and 2 or any other value sets translationY.
 */
package ui.snackbar;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class SnackbarAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final int animationType;

  public final MessageDispatcher snackbar;

  public SnackbarAnimatorUpdater(MessageDispatcher messageDispatcher, int animationType, byte unused) {
    this.animationType = animationType;
    this.snackbar = messageDispatcher;
  }

  /**
   * This constructor always uses the translation mode; the int argument does not affect it.
   */
  public SnackbarAnimatorUpdater(MessageDispatcher messageDispatcher, int unused) {
    this.animationType = 2;
    this.snackbar = messageDispatcher;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    switch (animationType) {
      case 0:
        {
          // The animated value must be a Float here, so this mode needs an animator built from
          // float values.
          snackbar.view.setAlpha((Float) valueAnimator.getAnimatedValue());
          break;
        }
      case 1:
        {
          float scale = (float) valueAnimator.getAnimatedValue();
          snackbar.view.setScaleX(scale);
          snackbar.view.setScaleY(scale);
          break;
        }
      case 2:
        {
          // Here the animator must produce Integer values; a float animator would make this cast
          // throw.
          int translationY = (int) valueAnimator.getAnimatedValue();
          FastOutSlowInInterpolator interpolator = MessageDispatcher.FAST_OUT_SLOW_IN_INTERPOLATOR;
          snackbar.view.setTranslationY(translationY);
          break;
        }
      default:
        {
          int k = (int) valueAnimator.getAnimatedValue();
          FastOutSlowInInterpolator interpolator = MessageDispatcher.FAST_OUT_SLOW_IN_INTERPOLATOR;
          snackbar.view.setTranslationY(k);
        }
    }
  }
}
