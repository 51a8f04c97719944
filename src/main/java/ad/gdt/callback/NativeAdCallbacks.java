package ad.gdt.callback;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One self-render GDT ad as ExpressAdRenderer, ResultTask and NativeAdEventForwarder see it: the
 * ad data, the view made for it, and the events they forward.
 */
public abstract class NativeAdCallbacks {
    public NativeUnifiedADData nativeAd;
    public View cachedView;

    public abstract double getEcpm();

    public abstract Object getAdState();

    public abstract Object getAdStatus();

    public abstract void onExposure();

    public abstract void onClick();

    public abstract void onVideoStart();

    public abstract void onVideoPause();

    public abstract void onVideoResume();

    public abstract void onVideoEnd();

    public abstract void onError(int code, String message);
}
