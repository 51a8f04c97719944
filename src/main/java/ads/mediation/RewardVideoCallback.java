/*
 * Receives reward-video callbacks, logs each one through logger and relays it to the
 * AdEventForwarder. Each callback returns at once when AdUtils.isActive rejects the session. Load
 * callbacks run the session's slot task: onCached runs it directly, and onLoaded posts it 300 ms
 * later on the session's Handler. Close and skip call scheduleTimeout, and both error paths call
 * destroyAd. The shared rewardGiven flag lets onAdReward fire at most once across onRewardArrived
 * and onRewardVerify.
 */
package ads.mediation;

import bridge.BridgeRequest;
import ad.callback.AdCallbackBase;
import ad.loader.AdRequestHolder;
import app.ads.AdEventForwarder;
import app.text.MessageBuilder;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardVideoCallback extends AdCallbackBase {
  public final AdRequestHolder adSession;
  public final BridgeRequest logger;
  public final AdEventForwarder listener;
  public final AtomicBoolean rewardGiven;

  public RewardVideoCallback(
      AdRequestHolder adSession,
      BridgeRequest logger,
      AdEventForwarder listener,
      AtomicBoolean rewardGiven) {
    super(17);
    this.adSession = adSession;
    this.logger = logger;
    this.listener = listener;
    this.rewardGiven = rewardGiven;
  }

  @Override
  public final void onCached() {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onCached");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdLoaded();
    }
    if (session != null) {
      ((TaskRunnable) session.slot).run();
    }
  }

  @Override
  public final void onLoaded() {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onLoaded");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdLoaded();
    }
    if (session != null) {
      // The slot task is wrapped with the AdDisplayImpl held in session.source and posted with a
      // delay, unlike onCached, which runs the slot directly.
      DispatchRunnable task = new DispatchRunnable(3, (AdDisplayImpl) session.source,
          (TaskRunnable) session.slot);
      ((Handler) session.target).postDelayed(task, 300L);
    }
  }

  @Override
  public final void onClicked() {
    if (!AdUtils.isActive(adSession)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onClicked");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdExpose();
    }
  }

  @Override
  public final void onClosed() {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onClosed");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdLoad();
    }
    if (session != null) {
      session.scheduleTimeout();
    }
  }

  @Override
  public final void onSkippedVideo() {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onSkippedVideo");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdDestroy();
    }
    if (session != null) {
      session.scheduleTimeout();
    }
  }

  @Override
  public final void onRewardArrived(int rewardAmount, boolean success) {
    if (!AdUtils.isActive(adSession)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onRewardArrived"
            + " rewardValid=" + success
            + ", rewardType=" + rewardAmount);
    // An invalid reward is only logged; unlike onRewardVerify, nothing is forwarded.
    if (!success) {
      return;
    }
    AdEventForwarder callback = listener;
    // compareAndSet claims the flag, so whichever of onRewardArrived and onRewardVerify first
    // reports success delivers the reward and the other is skipped. With a null listener the flag
    // stays unset.
    if (callback != null && rewardGiven.compareAndSet(false, true)) {
      callback.onAdReward();
    }
  }

  @Override
  public final void onRewardVerify(
      boolean success,
      int rewardAmount,
      String rewardType,
      int errorCode,
      String errorMessage) {
    if (!AdUtils.isActive(adSession)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onRewardVerify"
            + " valid=" + success
            + ", amount=" + rewardAmount
            + ", rewardName=" + AdUtils.safeString(rewardType)
            + ", errorCode=" + errorCode
            + ", errorMessage=" + AdUtils.safeString(errorMessage));
    AdEventForwarder callback = listener;
    if (callback != null) {
      // onAdError receives every verify result, valid or not, before the reward check.
      callback.onAdError(rewardAmount, rewardType, success);
      if (success && rewardGiven.compareAndSet(false, true)) {
        callback.onAdReward();
      }
    }
  }

  @Override
  public final void onPlaybackError() {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onError"
            + " code=" + -1
            + ", message=" + AdUtils.safeString(
                "Reward video playback error."));
    // Reports a fixed code -1 and then destroys the session's ad, the same order onError uses with
    // the caller's code.
    AdUtils.notifyError(logger,
        listener,
        -1,
        "Reward video playback error.");
    if (session != null) {
      session.destroyAd();
    }
  }

  @Override
  public final void onShown() {
    if (!AdUtils.isActive(adSession)) {
      return;
    }
    AdUtils.logRewardCallback(logger,
        "onShown");
    AdEventForwarder callback = listener;
    if (callback != null) {
      callback.onAdClosed();
    }
  }

  @Override
  public final void onError(int errorCode, String errorMessage) {
    AdRequestHolder session = adSession;
    if (!AdUtils.isActive(session)) {
      return;
    }
    AdUtils.logRewardCallback(logger, MessageBuilder.buildMessage(
            errorCode, "onError" + " code=", ", message=")
        .append(AdUtils.safeString(
            errorMessage))
        .toString());
    AdUtils.notifyError(logger,
        listener,
        errorCode,
        errorMessage);
    if (session != null) {
      session.destroyAd();
    }
  }
}
