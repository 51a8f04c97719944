package ads.mediation;

import ad.bridge.BridgeLogger;
import app.ads.AdEventForwarder;

import android.app.Activity;

/**
 * Holds the values of one load request. The constructor takes adType last, unlike the field order.
 */
public final class AdLoadParams {
  public final int adType;
  public final BridgeLogger tracker;
  public final Activity activity;
  public final BridgeLogger fallbackTracker;
  public final AdEventForwarder callback;

  public AdLoadParams(
      BridgeLogger tracker,
      Activity activity,
      BridgeLogger fallbackTracker,
      AdEventForwarder callback,
      int adType) {
    this.adType = adType;
    this.tracker = tracker;
    this.activity = activity;
    this.fallbackTracker = fallbackTracker;
    this.callback = callback;
  }
}
