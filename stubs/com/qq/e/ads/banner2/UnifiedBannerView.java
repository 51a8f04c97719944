// Stand-in for the Tencent GDT SDK view com.qq.e.ads.banner2.UnifiedBannerView: shows the placeholder
// and reports exposure, click and close to its listener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding, LADI {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = StubAds.extraInfo();
    private boolean destroyed;
    private boolean exposed;
    private int ecpm;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.blank(posId)) {
                listener.onNoAD(StubAds.noFill());
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), listener::onADClicked, () -> {
                destroy();
                listener.onADClosed();
            }), new LayoutParams(-1, -1));
            listener.onADReceive();
            if (isAttachedToWindow()) onShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShown();
    }

    private void onShown() {
        if (!exposed && !destroyed && getChildCount() > 0 && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        // A fixed "0" here; the real SDK gives the price level of the loaded ad.
        return "0";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    /**
     * Empty here, like sendLossNotification below; the real SDK reports the bid result to the ad
     * network.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
