package mediation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A GDT interstitial as the mediation layer hands it on (key 50005): type 0 interstitial, 1 full screen. */
public final class InterstitialAdWrapper {
    public final int type;
    public UnifiedInterstitialAD ad;
    public Function listener;

    public InterstitialAdWrapper(int type) {
        this.type = type;
    }
}
