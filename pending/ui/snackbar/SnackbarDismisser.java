/*
 * Hides a view, setting it GONE only while it still has a parent, then asks the dispatcher to
 * dismiss with code 0.
 */
package ui.snackbar;

import android.view.View;

public final class SnackbarDismisser {
  public final MessageDispatcher snackbar;

  public SnackbarDismisser(MessageDispatcher snackbar) {
    this.snackbar = snackbar;
  }

  public final void hide(View view) {
    if (view.getParent() != null) {
      view.setVisibility(View.GONE);
    }

    snackbar.dispatchDismiss(0);
  }
}
