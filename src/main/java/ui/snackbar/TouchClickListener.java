/*
 * Consumes every touch event: mode 0 does nothing else, while modes 1, 2 and any other value
 * perform a click when the finger lifts.
 */
package ui.snackbar;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
  public final int touchMode;

  public TouchClickListener(int touchMode) {
    this.touchMode = touchMode;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (touchMode) {
      case 0:
        // Returning true skips the view's own touch handling, so no click fires.
        return true;
      case 1:
        if (event.getAction() == MotionEvent.ACTION_UP) {
          view.performClick();
        }
        return true;
      case 2:
        if (event.getAction() == MotionEvent.ACTION_UP) {
          view.performClick();
        }
        return true;
      default:
        if (event.getAction() == MotionEvent.ACTION_UP) {
          view.performClick();
        }
        return true;
    }
  }
}
