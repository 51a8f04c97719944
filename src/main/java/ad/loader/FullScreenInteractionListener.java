package ad.loader;

import android.os.SystemClock;

import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.lorradex.kwh.or;

/**
 * Show-time events of a full-screen video. A paced show marks the shared pacing state as showing
 * and records when it was shown, and every show uploads its revenue; close finishes the ad through
 * DelegatingListener, which tells the loader's listener and clears the pacing marks.
 */
public final class FullScreenInteractionListener implements or.FullScreenVideoAdInteractionListener {
    public FullScreenAdLoader loader;
    public boolean paced;
    public String scene;

    @Override
    public void onAdShow() {
        if (paced) {
            synchronized (FullScreenAdLoader.pacing) {
                FullScreenAdLoader.pacing.finished = true;
                FullScreenAdLoader.pacing.started = false;
                FullScreenAdLoader.pacing.endTimeMs = SystemClock.elapsedRealtime();
            }
        }
        loader.callback.notifyShown();
        RequestPolicy event = GroMoreSdk.buildRequestInfo(5, 5, loader.requestId);
        event.label = scene;
        loader.reportResult(new RequestPolicy(event));
        RealtimeRevenueReporter.reportShowRevenue(loader.mediationManager.getMediationManager(), loader.requestId, scene,
                GroMoreSdk.stateHolder.request.context, GroMoreSdk.getConfig(), "FullScreen");
    }

    @Override
    public void onAdVideoBarClick() {
        loader.callback.notifyClicked();
        RequestPolicy event = GroMoreSdk.buildRequestInfo(5, 6, loader.requestId);
        event.label = scene;
        loader.reportResult(new RequestPolicy(event));
    }

    @Override
    public void onAdClose() {
        new DelegatingListener(1, loader).finishAd(null);
    }
}
