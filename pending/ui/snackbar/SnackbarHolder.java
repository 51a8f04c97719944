/*
 * Only holds a MessageDispatcher reference so other code can reach it.
 */
package ui.snackbar;

public final class SnackbarHolder {
  public final MessageDispatcher snackbar;

  public SnackbarHolder(MessageDispatcher snackbar) {
    this.snackbar = snackbar;
  }
}
