// Stand-in for the GroMore/Pangle SDK class the app names adloader.AdNative: loads splash ads.
package adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.error.AdLogger;
import callback.AdCallback;
import com.adsdk.mediation.SplashAd;

public class AdNative {
    public final Context context;

    public AdNative(Context context) {
        this.context = context;
    }

    /** Answers on the main looper: the no-fill error for a blank slot id, else one placeholder ad. */
    public void loadSplashAd(AdRequestConfig config, AdCallback callback, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.slotId == null || config.slotId.trim().isEmpty()) {
                callback.onLoadError(new AdLogger(20001, "no fill"));
            } else {
                callback.onSplashLoadSuccess(new SplashAd());
            }
        });
    }
}
