/*
 * Holds the int adType, two BridgeRequest trackers, an Activity and an AdEventForwarder in final
 * fields. The constructor takes adType last but stores it first.
 */
package ads.mediation;

import bridge.BridgeRequest;
import app.ads.AdEventForwarder;

import android.app.Activity;

public final class AdLoadParams {
  public final int adType;
  public final BridgeRequest tracker;
  public final Activity activity;
  public final BridgeRequest fallbackTracker;
  public final AdEventForwarder callback;

  public AdLoadParams(
      BridgeRequest tracker,
      Activity activity,
      BridgeRequest fallbackTracker,
      AdEventForwarder callback,
      int adType) {
    this.adType = adType;
    this.tracker = tracker;
    this.activity = activity;
    this.fallbackTracker = fallbackTracker;
    this.callback = callback;
  }
}
