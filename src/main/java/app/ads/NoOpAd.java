/*
 * An AdDisplay that reports ready yet refuses every show, returning false, and has nothing to
 * release on destroy; one shared instance is reachable under two static names.
 */
package app.ads;

import app.ads.core.AdDisplay;

import android.app.Activity;
import android.view.ViewGroup;

public final class NoOpAd implements AdDisplay {
    public static final NoOpAd instance = new NoOpAd();

    /** The same instance, under the name that the bridge requests give it. */
    public static final NoOpAd INSTANCE = instance;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public boolean showInContainer(ViewGroup container, Activity activity) {
        return false;
    }

    @Override
    public void destroy() {
    }
}
