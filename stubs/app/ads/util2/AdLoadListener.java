// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.AdLoadListener: the load-success side of a reward / full-screen request.
package app.ads.util2;

import com.lorradex.kwh.at;
import com.lorradex.kwh.or;

public interface AdLoadListener {
    /** The loaded placeholder reward ad; the app's listeners do not take it. */
    default void onRewardVideoAdLoad(at ad) {
    }

    /** The loaded placeholder full-screen ad; the app's listeners do not take it. */
    default void onFullScreenVideoAdLoad(or ad) {
    }
}
