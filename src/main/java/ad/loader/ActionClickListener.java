/*
 * Routes a click to one of two actions chosen by the action code. Code 0 treats target as a
 * SplashSkipView and handles a splash skip tap. Code 1 treats target as a WebViewActivity and
 * finishes it, and any other code does nothing.
 */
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

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The cast throws ClassCastException if action 0 was paired with a target that is
                // not a SplashSkipView.
                SplashSkipView skipView = (SplashSkipView) this.target;
                Log.i("AdCompliance", "splash_close_clicked");
                // closeReported makes skip act once. Removing the hide task stops the timed hide
                // from firing as well.
                if (!skipView.closeReported) {
                    skipView.closeReported = true;
                    skipView.removeCallbacks(skipView.hideTask);
                    // With no closeListener the flag is still set and the hide task still removed,
                    // so a later tap stays ignored even though no skip was reported.
                    DelegatingListener delegatingListener = skipView.closeListener;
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
        }
    }
}
