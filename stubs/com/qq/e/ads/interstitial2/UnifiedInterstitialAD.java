// Stand-in for the Tencent GDT SDK class com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a load
// answers on the main looper; show puts the placeholder over the activity and reports exposure,
// click and close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.pi.IBidding;

public class UnifiedInterstitialAD extends LiteAbstractAD implements IBidding {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private int ecpm;
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (StubAds.blank(posId)) {
                listener.onNoAD(StubAds.noFill());
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        if (!loaded || destroyed || shown != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        shown = StubAds.placeholder(activity, listener::onADClicked, () -> {
            content.removeView(shown);
            shown = null;
            listener.onADClosed();
        });
        content.addView(shown, new ViewGroup.LayoutParams(-1, -1));
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
        destroyed = true;
        if (shown != null && shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
    }

    @Override
    public boolean isValid() {
        return loaded && !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * A fixed "0" here; the real SDK gives the price level of the loaded ad.
     */
    public String getECPMLevel() {
        return "0";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    /** 1 for a picture ad (the placeholder); 2 would be a video. */
    public int getAdPatternType() {
        return 1;
    }

    /**
     * Empty here; the real SDK reports the winning bid to the ad network.
     */
    @Override
    public void sendWinNotification(int price) {
    }
}
