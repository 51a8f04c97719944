// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.AdNative: loads reward and full-screen ads.
package app.ads.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorradex.kwh.at;
import com.lorradex.kwh.or;

public class AdNative {
    public final Context context;

    public AdNative(Context context) {
        this.context = context;
    }

    private static boolean blank(String slotId) {
        return slotId == null || slotId.trim().isEmpty();
    }

    /** Answers on the main looper: the no-fill error for a blank slot id, else one placeholder ad. */
    public void loadFullScreenVideoAd(AdRequestInfo request, LoadFailureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank(request.slotId)) {
                listener.onLoadFailed(20001, "no fill");
            } else if (listener instanceof AdLoadListener) {
                ((AdLoadListener) listener).onFullScreenVideoAdLoad(new or());
            }
        });
    }

    /** Answers on the main looper: the no-fill error for a blank slot id, else one placeholder ad. */
    public void loadRewardVideoAd(Channel channel, LoadFailureListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank(channel.slotId)) {
                listener.onLoadFailed(20001, "no fill");
            } else if (listener instanceof AdLoadListener) {
                ((AdLoadListener) listener).onRewardVideoAdLoad(new at());
            }
        });
    }
}
