package mediation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** Mediation adapter of one GDT interstitial (GdtAdCallback kind 13). */
public final class GdtInterstitialAdapter {
    public Function callback;
    public InterstitialAdWrapper adWrapper;
    public UnifiedInterstitialAD interstitialAD;
}
