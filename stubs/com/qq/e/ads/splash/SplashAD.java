// Stand-in for the Tencent GDT SDK class com.qq.e.ads.splash.SplashAD: fetchAdOnly answers on the
// main looper with loaded (or the no-fill error for a blank slot id); showAd puts the placeholder
// into the container and reports present and exposure; a tap reports a click; its close dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.StubAds;

import java.util.Map;

public class SplashAD extends LiteAbstractAD {
    private final String posId;
    private final SplashADListener listener;
    private final Map<String, Object> extraInfo = StubAds.extraInfo();
    private View shown;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StubAds.post(() -> {
            if (StubAds.blank(posId)) listener.onNoAD(StubAds.noFill());
            else listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (destroyed || shown != null || container == null) return;
        if (StubAds.blank(posId)) {
            StubAds.post(() -> listener.onNoAD(StubAds.noFill()));
            return;
        }
        shown = StubAds.placeholder(container.getContext(), listener::onADClicked, () -> {
            if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
            destroyed = true;
            listener.onADDismissed();
        });
        container.addView(shown, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        listener.onADExposure();
    }

    @Override
    public boolean isValid() {
        return !destroyed && !StubAds.blank(posId);
    }

    /** The placeholder has no zoom-out picture. */
    public Bitmap getZoomOutBitmap() {
        return null;
    }

    /** No bid is set on a splash here: 0. */
    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
