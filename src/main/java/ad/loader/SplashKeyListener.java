/*
 * Key listener for the splash skip view that swallows the back key. On the first back key up it
 * marks the close as reported, cancels the view's pending hideTask and reports "back" through the
 * close listener. Other keys return false, so their normal handling goes on.
 */
package ad.loader;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public final class SplashKeyListener implements View.OnKeyListener {
    public final SplashSkipView splash;

    public SplashKeyListener(SplashSkipView splash) {
        this.splash = splash;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        SplashSkipView view = this.splash;
        // Consume every back key; close the splash once on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("AdCompliance", "splash_close_back");
            if (!view.closeReported) {
                view.closeReported = true;
                view.removeCallbacks(view.hideTask);
                DelegatingListener closeListener = view.closeListener;
                if (closeListener != null) {
                    closeListener.reportError("back");
                    return true;
                }
            }
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return true;
    }
}
