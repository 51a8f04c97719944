/*
 * The contract for a loaded ad: show it, place it in a container, check readiness, release it.
 */
package app.ads.core;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdDisplay {
    boolean show(Activity activity);

    boolean showInContainer(ViewGroup container, Activity activity);

    void destroy();

    boolean isReady();
}
