/*
 * Dismisses the dialog given at construction when a view is clicked.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.view.View;

/** Dialog click listener that only dismisses the owning dialog. */
public final class DialogDismissClick implements View.OnClickListener {
    private final int kind;
    private final Dialog dialog;

    public DialogDismissClick(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The values 0 and 1 and any other value all only dismiss. The clicked view is not used.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
