/*
 * Wraps up to four ad slots behind the AdDisplay interface and shows the first one that is set, in
 * a fixed order: banner, reward, then full screen in show, and banner, then express in
 * showInContainer, which otherwise falls back to show. Each non-banner path first checks codeId
 * with AdSupportUtilsKt.validateAdKey. A blocking AdResult or a missing loaded ad is sent to the
 * loader's callback and also reported as a RequestPolicy event, and the method returns false. The
 * full-screen path also applies pacing through the static FullScreenAdLoader.pacing state and
 * registers a CloseButtonOverlay before the SDK show call. destroy sets the destroyed flag, after
 * which both show methods return false, and releases every non-null slot.
 */
package ads.mediation;

import ad.callback.AdCallbackBase;
import ad.compliance.AdBridge;
import ad.compliance.AdSupportHelper;
import ad.loader.BannerInteractionListener;
import ad.loader.CloseButtonOverlay;
import ad.loader.DelegatingListener;
import ad.loader.FullScreenAdLoader;
import ad.loader.FullScreenInteractionListener;
import ad.loader.InterstitialCloseHandler;
import ad.loader.RewardInteractionListener;
import ad.loader.SplashAdManager;
import ad.loader.SplashTimerManager;
import ad.loader.ViewReplacer;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.AdDisplay;
import app.ads.core.AdResult;
import app.ads.support.AdSupportUtilsKt;

import com.lorradex.kwh.at;
import com.lorradex.kwh.c;
import com.lorradex.kwh.or;
import com.fenrizo.ads.gromore.GroMoreManager;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreSettings;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.fenrizo.ads.gromore.TimingState;

public final class AdDisplayImpl implements AdDisplay {
  /**
   * show tests bannerSlot, rewardSlot and fullScreenSlot in this order and uses only the first
   * non-null one; expressSlot is read only by showInContainer and destroy.
   */
  public final AdBridge bannerSlot;
  public final AdBridge rewardSlot;
  public final AdBridge fullScreenSlot;
  public final InterstitialCloseHandler expressSlot;
  /**
   * Passed to validateAdKey, to every interaction listener built here, and to the banner's
   * showInContainer.
   */
  public final String codeId;
  /**
   * Set only by destroy and never cleared.
   */
  public boolean destroyed;

  public AdDisplayImpl(
      AdBridge bannerSlot,
      AdBridge rewardSlot,
      AdBridge fullScreenSlot,
      InterstitialCloseHandler expressSlot,
      String codeId) {
    this.bannerSlot = bannerSlot;
    this.rewardSlot = rewardSlot;
    this.fullScreenSlot = fullScreenSlot;
    this.expressSlot = expressSlot;
    this.codeId = codeId;
  }

  @Override
  public final boolean isReady() {
    // Returns the destroyed flag, so it is true only after destroy; both show methods return false
    // when it is.
    return destroyed;
  }

  @Override
  public final boolean show(Activity activity) {
    if (isReady()) {
      return false;
    }

    // If the banner fails to attach (null activity, content that is not a ViewGroup, or
    // showInContainer returning false), show ends at the final return false without trying the
    // reward or full-screen slots.
    if (bannerSlot != null) {
      View content = activity == null ? null : activity.findViewById(android.R.id.content);
      if (content instanceof ViewGroup
          && ((SplashAdManager) bannerSlot.host).showInContainer((ViewGroup) content, codeId)) {
        return true;
      }
    } else if (rewardSlot != null) {
      SplashTimerManager loader = (SplashTimerManager) rewardSlot.host;
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      // Any non-null AdResult blocks the show: it goes to the callback and is logged as an event
      // with attempts set to its code and signature set to its message.
      AdResult block = AdSupportUtilsKt.validateAdKey(2, (String) loader.source, codeId);
      if (block != null) {
        AdCallbackBase callback = (AdCallbackBase) loader.current;
        int code = block.code;
        String message = block.message;
        callback.onError(code, message);
        RequestPolicy event = GroMoreSdk.buildRequestInfo(2, 12, (String) loader.source);
        event.attempts = code;
        event.signature = message;
        loader.addCallback(new RequestPolicy(event));
        return false;
      }
      at rewardAd = (at) loader.handler;
      if (rewardAd == null) {
        ((AdCallbackBase) loader.current).onError(-1, "Reward ad is not ready.");
        loader.addCallback(GroMoreUtils.buildSlotRequest((String) loader.source, 2, "Reward ad is not ready.", 12, -1));
        return false;
      }
      // The listener is attached before showRewardVideoAd so that callbacks from this show carry
      // this codeId.
      rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(loader, codeId));
      ((at) loader.handler).showRewardVideoAd(activity);
      return true;
    } else if (fullScreenSlot != null) {
      // The full-screen slot's host is itself an AdBridge whose host is the loader, so it is
      // unwrapped twice.
      FullScreenAdLoader loader = (FullScreenAdLoader) ((AdBridge) fullScreenSlot.host).host;
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      AdResult block = AdSupportUtilsKt.validateAdKey(3, loader.requestId, codeId);
      if (block != null) {
        loader.callback.notifyError(block.code, block.message);
        RequestPolicy event = GroMoreSdk.buildRequestInfo(5, 12, loader.requestId);
        event.attempts = block.code;
        event.signature = block.message;
        loader.reportResult(new RequestPolicy(event));
        return false;
      }
      if (loader.mediationManager == null) {
        loader.callback.notifyError(-1, "Full screen ad is not ready.");
        loader.reportResult(GroMoreUtils.buildSlotRequest(loader.requestId, 5, "Full screen ad is not ready.", 12, -1));
        return false;
      }
      // testMode is read under the manager's lock. Null settings count as mode 0, which turns
      // pacing on when the slot is enabled.
      GroMoreManager manager = GroMoreSdk.stateHolder.request;
      int mode;
      synchronized (manager) {
        GroMoreSettings config = manager.settings;
        mode = config != null ? config.testMode : 0;
      }
      boolean paced = mode == 0 && GroMoreSdk.isSlotEnabled(codeId);
      TimingState pacing = FullScreenAdLoader.pacing;
      boolean limited = false;
      // A paced show is allowed at most every 30 s; a pending one holds the slot for 5 s.
      synchronized (pacing) {
        if (paced) {
          long now = SystemClock.elapsedRealtime();
          if (pacing.finished) {
            limited = true;
          } else if (pacing.started && now - pacing.startTimeMs < 5000L) {
            limited = true;
          } else {
            // Clearing started here means a pending claim older than 5 s no longer blocks; it is
            // either renewed below or the show is limited.
            pacing.started = false;
            long lastShownAt = pacing.endTimeMs;
            // Example: with endTimeMs 100000 and now 120000, the gap is 20000, below 30000, so the
            // show is limited. At now 131000 it passes, and started and startTimeMs claim the
            // slot. Long.MIN_VALUE in endTimeMs always passes.
            if (lastShownAt == Long.MIN_VALUE || now - lastShownAt >= 30000L) {
              pacing.started = true;
              pacing.startTimeMs = now;
            } else {
              limited = true;
            }
          }
        }
      }
      // A limited show reports -9105 the same way a blocked key is reported, before any loader
      // field is changed.
      if (limited) {
        loader.callback.notifyError(-9105, "Full screen ad is limited by compliant pacing.");
        RequestPolicy event = GroMoreSdk.buildRequestInfo(5, 12, loader.requestId);
        event.attempts = -9105;
        event.signature = "Full screen ad is limited by compliant pacing.";
        loader.reportResult(new RequestPolicy(event));
        return false;
      }
      // The pacing decision is stored on the loader and copied into the listener so both know
      // whether this show claimed the pacing slot.
      loader.paced = paced;
      loader.pendingReset = paced;
      loader.loading = false;
      or fullScreenAd = loader.mediationManager;
      FullScreenInteractionListener interactionListener = new FullScreenInteractionListener();
      interactionListener.loader = loader;
      interactionListener.paced = paced;
      interactionListener.scene = codeId;
      fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
      try {
        // Any earlier overlay is released before the new one is stored, so the loader keeps at
        // most one.
        loader.releaseOverlay();
        CloseButtonOverlay watcher = new CloseButtonOverlay(activity, new DelegatingListener(1, loader));
        loader.overlay = watcher;
        // Lifecycle callbacks are registered at most once per watcher, and only when it has both
        // an application and an activity name.
        if (!watcher.enabled) {
          Application application = watcher.application;
          if (application != null && watcher.activityName != null) {
            watcher.enabled = true;
            application.registerActivityLifecycleCallbacks(watcher);
          }
        }
        loader.mediationManager.showFullScreenVideoAd(activity);
        return true;
      } catch (Throwable e) {
        loader.releaseOverlay();
        loader.resetPending();
        throw e;
      }
    }

    return false;
  }

  @Override
  public final boolean showInContainer(ViewGroup contentView, Activity activity) {
    if (isReady()) {
      return false;
    }

    if (bannerSlot != null) {
      // The banner path uses the caller's container directly, whereas show looks up
      // android.R.id.content.
      return ((SplashAdManager) bannerSlot.host).showInContainer(contentView, codeId);
    } else if (expressSlot != null) {
      AdSupportHelper loader = expressSlot.windowCallback;
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      if (contentView == null) {
        throw new IllegalArgumentException("container == null");
      }
      // Express errors follow the same pattern as show: the callback plus a RequestPolicy sent
      // through dispatchAd.
      AdResult block = AdSupportUtilsKt.validateAdKey(4, (String) loader.codeId, codeId);
      if (block != null) {
        AdCallbackBase callback = (AdCallbackBase) loader.callback;
        int code = block.code;
        String message = block.message;
        callback.onError(code, message);
        RequestPolicy event = GroMoreSdk.buildRequestInfo(6, 12, (String) loader.codeId);
        event.attempts = code;
        event.signature = message;
        loader.dispatchAd(new RequestPolicy(event));
        return false;
      }
      c expressAd = (c) loader.expressAd;
      if (expressAd == null) {
        ((AdCallbackBase) loader.callback).onError(-1, "Banner ad is not ready.");
        loader.dispatchAd(GroMoreUtils.buildSlotRequest((String) loader.codeId, 6, "Banner ad is not ready.", 12, -1));
        return false;
      }
      // The listener and dislike callback are set before the view is fetched, so they stay
      // attached even when the view turns out to be null.
      expressAd.setExpressInteractionListener(new BannerInteractionListener(loader, codeId));
      ((c) loader.expressAd).setDislikeCallback(activity, new InterstitialCloseHandler(loader));
      View expressAdView = ((c) loader.expressAd).getExpressAdView();
      if (expressAdView == null) {
        ((AdCallbackBase) loader.callback).onError(-1, "Banner view is null.");
        loader.dispatchAd(GroMoreUtils.buildSlotRequest((String) loader.codeId, 6, "Banner view is null.", 12, -1));
        return false;
      }
      // The earlier view is detached and cleared before the new one is attached, so a repeated
      // call replaces it rather than stacking. destroy later detaches the view recorded in
      // shownView.
      ViewReplacer.detach((View) loader.shownView);
      loader.shownView = null;
      ViewReplacer.attach(contentView, expressAdView, null);
      loader.shownView = expressAdView;
      return true;
    }

    // With neither a banner nor an express slot, reward and full-screen ads ignore the container
    // and go through show.
    return show(activity);
  }

  @Override
  public final void destroy() {
    // Repeated calls return here, so slots are released at most once.
    if (destroyed) {
      return;
    }

    destroyed = true;
    // Each slot is checked on its own rather than with else-if, so every non-null slot is
    // released.
    if (bannerSlot != null) {
      SplashAdManager loader = (SplashAdManager) bannerSlot.host;
      loader.release();
      loader.mediationAd = null;
      loader.loadTracker = null;
    }
    if (rewardSlot != null) {
      SplashTimerManager loader = (SplashTimerManager) rewardSlot.host;
      at rewardAd = (at) loader.handler;
      // The mediation manager is destroyed only if present; handler and source are nulled either
      // way.
      if (rewardAd != null && rewardAd.getMediationManager() != null) {
        ((at) loader.handler).getMediationManager().destroy();
      }
      loader.handler = null;
      loader.source = null;
    }
    if (fullScreenSlot != null) {
      ((AdBridge) fullScreenSlot.host).release();
    }
    if (expressSlot != null) {
      AdSupportHelper loader = expressSlot.windowCallback;
      // The shown view is detached before the ad is destroyed, and codeId is nulled last.
      ViewReplacer.detach((View) loader.shownView);
      loader.shownView = null;
      c expressAd = (c) loader.expressAd;
      if (expressAd != null) {
        expressAd.destroy();
      }
      loader.expressAd = null;
      loader.codeId = null;
    }
  }
}
