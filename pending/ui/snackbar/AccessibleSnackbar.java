/*
 * Extends MessageDispatcher with the accessibility system service, taken from the parent view's
 * context, plus a pair of theme attribute ids for snackbar button and text view styles.
 */
package ui.snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.braravik.wnwifi.R;

public class AccessibleSnackbar extends MessageDispatcher {

  public static final int[] snackbarStyleAttrs =
      new int[] {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

  public final AccessibilityManager accessibilityManager;

  public AccessibleSnackbar(
      Context context,
      ViewGroup parent,
      SnackbarContentLayout content,
      SnackbarContentLayout contentCallback) {
    super(context, parent, content, contentCallback);
    // The service comes from the parent's context, not the context argument; "accessibility" is
    // the standard accessibility service name, so the cast matches what getSystemService returns.
    accessibilityManager =
        (AccessibilityManager) parent.getContext().getSystemService("accessibility");
  }
}
