package mediation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** Mediation adapter of one GDT full-screen interstitial (GdtAdCallback kind 14). */
public final class GdtFullScreenInterstitialAdapter {
    public Function callback;
    public InterstitialAdWrapper adWrapper;
    public UnifiedInterstitialAD interstitialAD;
}
