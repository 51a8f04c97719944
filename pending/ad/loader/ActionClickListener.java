package ad.loader;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.cyteno.lib_base.ad.activity.WebViewActivity;

import inputfield.IconActionHolder;
import inputfield.InputHolder;
import inputfield.PasswordToggleHolder;

/**
 * One click listener shared by several views. action picks the handler and the type target is cast
 * to, so a mismatched target throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SplashSkipView skipView = (SplashSkipView) this.target;
                Log.i("AdCompliance", "splash_close_clicked");
                // touchConsumed makes skip act once. Removing the hide task stops the timed hide
                // from firing as well.
                if (!skipView.touchConsumed) {
                    skipView.touchConsumed = true;
                    skipView.removeCallbacks(skipView.hideTask);
                    DelegatingListener delegatingListener = skipView.config;
                    if (delegatingListener != null) {
                        delegatingListener.reportError("skip");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((WebViewActivity) this.target).finish();
                return;
            case 2:
                NavDirections directions = (NavDirections) this.target;
                Navigation.fjWJDmy(directions, view);
                return;
            case 3:
                com.google.android.material.datepicker.JUTXmn_2 picker = (com.google.android.material.datepicker.JUTXmn_2) this.target;
                picker.PTmzzfaQS();
                throw null;
            case 4:
                InputHolder holder = (InputHolder) this.target;
                EditText editText = holder.editText;
                // With no EditText attached, nothing happens. Otherwise the text is cleared and
                // the holder is told.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.onCleared();
                    return;
                }
                return;
            case 5:
                IconActionHolder iconActionHolder = (IconActionHolder) this.target;
                iconActionHolder.refresh();
                return;
            // Any action outside 0 to 5 lands here.
            default:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.target;
                TextView textView = passwordToggleHolder.textView;
                if (textView != null) {
                    // Swapping the transformation method resets the cursor, so the selection end
                    // is saved and restored. A negative value means there is no cursor and it is
                    // not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.textView;
                    if ((textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) == true) {
                        passwordToggleHolder.textView.setTransformationMethod(null);
                    } else {
                        passwordToggleHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.textView.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.refresh();
                    return;
                }
                return;
        }
    }
}
