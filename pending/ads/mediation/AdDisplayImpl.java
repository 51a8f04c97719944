package ads.mediation;

import ad.callback.AdCallbackBase;
import ad.compliance.AdBridge;
import ad.compliance.BannerAdLoader;
import ad.loader.ActivityLifecycleWatcher;
import ad.loader.BannerInteractionListener;
import ad.loader.ContainerAdLoader;
import ad.loader.FullScreenAdLoader;
import ad.loader.FullScreenInteractionListener;
import ad.loader.InterstitialCloseHandler;
import ad.loader.LoaderAction;
import ad.loader.RewardAdLoader;
import ad.loader.RewardInteractionListener;
import ad.loader.ViewReplacer;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.AdDisplay;
import app.ads.core.AdResult;
import app.ads.support.AdSupportUtils;

import com.lorradex.kwh.at;
import com.lorradex.kwh.c;
import com.lorradex.kwh.or;
import com.fenrizo.ads.gromore.AdEvent;
import com.fenrizo.ads.gromore.ConfigStore;
import com.fenrizo.ads.gromore.GroMoreConfig;
import com.fenrizo.ads.gromore.GroMoreManager;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.fenrizo.ads.gromore.TimingState;

/**
 * Shows and releases an ad through whichever slot is non-null. The show methods check the slots in
 * a fixed order and use only the first non-null one.
 */
public final class AdDisplayImpl implements AdDisplay {
  public final AdBridge bannerSlot;
  public final AdBridge rewardSlot;
  public final AdBridge fullScreenSlot;
  public final InterstitialCloseHandler expressSlot;
  public final String codeId;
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

  /**
   * Returns the destroyed flag, so both show methods return false once destroy() has run.
   */
  @Override
  public final boolean isReady() {
    return destroyed;
  }

  @Override
  public final boolean show(Activity activity) {
    if (isReady()) {
      return false;
    }

    // Only the first non-null slot is tried. If the banner slot is set but the activity has no
    // content ViewGroup, or its show fails, the call returns false without trying the other slots.
    if (bannerSlot != null) {
      View content = activity == null ? null : activity.findViewById(android.R.id.content);
      if (content instanceof ViewGroup
          && ((ContainerAdLoader) bannerSlot.target).show((ViewGroup) content, codeId)) {
        return true;
      }
    } else if (rewardSlot != null) {
      RewardAdLoader loader = (RewardAdLoader) rewardSlot.target;
      // The reward and full-screen paths throw without an activity; the banner path above only
      // returns false.
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      // A non-null result blocks the show: the callback gets its code and message, the same pair
      // is reported, and nothing is shown.
      AdResult block = AdSupportUtils.checkShow(2, (String) loader.codeId, codeId);
      if (block != null) {
        AdCallbackBase callback = (AdCallbackBase) loader.callback;
        int code = block.code;
        String message = block.message;
        callback.onError(code, message);
        AdEvent event = GroMoreManager.newEvent(2, 12, (String) loader.codeId);
        event.code = code;
        event.message = message;
        loader.report(new AdEvent(event));
        return false;
      }
      at rewardAd = (at) loader.rewardAd;
      if (rewardAd == null) {
        ((AdCallbackBase) loader.callback).onError(-1, "Reward ad is not ready.");
        loader.report(GroMoreUtils.errorEvent((String) loader.codeId, 2, "Reward ad is not ready.", 12, -1));
        return false;
      }
      // The listener is attached before showing, so callbacks from this show carry this scene.
      rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(loader, codeId));
      ((at) loader.rewardAd).showRewardVideoAd(activity);
      return true;
    } else if (fullScreenSlot != null) {
      FullScreenAdLoader loader = (FullScreenAdLoader) ((AdBridge) fullScreenSlot.target).target;
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      AdResult block = AdSupportUtils.checkShow(3, loader.codeId, codeId);
      if (block != null) {
        loader.listener.onShowFailed(block.code, block.message);
        AdEvent event = GroMoreManager.newEvent(5, 12, loader.codeId);
        event.code = block.code;
        event.message = block.message;
        loader.report(new AdEvent(event));
        return false;
      }
      if (loader.fullScreenAd == null) {
        loader.listener.onShowFailed(-1, "Full screen ad is not ready.");
        loader.report(GroMoreUtils.errorEvent(loader.codeId, 5, "Full screen ad is not ready.", 12, -1));
        return false;
      }
      ConfigStore configStore = GroMoreManager.sdk.configStore;
      int mode;
      synchronized (configStore) {
        GroMoreConfig config = configStore.config;
        // With no config loaded, the mode counts as 0, which allows pacing.
        mode = config != null ? config.mode : 0;
      }
      // Pacing applies only when the mode is 0 and the scene is a paced one. Otherwise the block
      // below does nothing and the show is never limited here.
      boolean paced = mode == 0 && GroMoreManager.isPacedScene(codeId);
      TimingState pacing = FullScreenAdLoader.pacing;
      boolean limited = false;
      // A paced show is allowed at most every 30 s; a pending one holds the slot for 5 s.
      synchronized (pacing) {
        if (paced) {
          long now = SystemClock.elapsedRealtime();
          if (pacing.blocked) {
            limited = true;
          } else if (pacing.pending && now - pacing.pendingSince < 5000L) {
            limited = true;
          } else {
            // A pending mark older than 5 s is dropped here, before the interval check.
            pacing.pending = false;
            long lastShownAt = pacing.lastShownAt;
            // Long.MIN_VALUE means no earlier show. Example: last shown at 100000 ms and now at
            // 125000 ms gives 25000 ms, under 30000, so the show is limited. At 130000 ms it
            // passes and the slot becomes pending.
            if (lastShownAt == Long.MIN_VALUE || now - lastShownAt >= 30000L) {
              pacing.pending = true;
              pacing.pendingSince = now;
            } else {
              limited = true;
            }
          }
        }
      }
      if (limited) {
        loader.listener.onShowFailed(-9105, "Full screen ad is limited by compliant pacing.");
        AdEvent event = GroMoreManager.newEvent(5, 12, loader.codeId);
        event.code = -9105;
        event.message = "Full screen ad is limited by compliant pacing.";
        loader.report(new AdEvent(event));
        return false;
      }
      // Records whether this show took the pacing slot; finished is cleared for the new show.
      loader.pacedShow = paced;
      loader.holdsPacing = paced;
      loader.finished = false;
      or fullScreenAd = loader.fullScreenAd;
      FullScreenInteractionListener interactionListener = new FullScreenInteractionListener();
      interactionListener.loader = loader;
      interactionListener.paced = paced;
      interactionListener.scene = codeId;
      fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
      try {
        // Any watcher left from an earlier show is detached first, so the loader keeps only the
        // new one.
        loader.detachLifecycleWatcher();
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher(activity, new LoaderAction(1, loader));
        loader.lifecycleWatcher = watcher;
        // Registers once, and only when both the application and the activity are known.
        if (!watcher.registered) {
          Application application = watcher.application;
          if (application != null && watcher.activity != null) {
            watcher.registered = true;
            application.registerActivityLifecycleCallbacks(watcher);
          }
        }
        loader.fullScreenAd.showFullScreenVideoAd(activity);
        return true;
      } catch (Throwable e) {
        loader.detachLifecycleWatcher();
        loader.resetShowState();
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

    // Banner slot first, then the express slot. With neither, the call falls back to
    // show(activity), and the container is not used.
    if (bannerSlot != null) {
      return ((ContainerAdLoader) bannerSlot.target).show(contentView, codeId);
    } else if (expressSlot != null) {
      BannerAdLoader loader = expressSlot.loader;
      if (activity == null) {
        throw new IllegalArgumentException("activity == null");
      }
      if (contentView == null) {
        throw new IllegalArgumentException("container == null");
      }
      AdResult block = AdSupportUtils.checkShow(4, (String) loader.codeId, codeId);
      if (block != null) {
        AdCallbackBase callback = (AdCallbackBase) loader.callback;
        int code = block.code;
        String message = block.message;
        callback.onError(code, message);
        AdEvent event = GroMoreManager.newEvent(6, 12, (String) loader.codeId);
        event.code = code;
        event.message = message;
        loader.report(new AdEvent(event));
        return false;
      }
      c expressAd = (c) loader.expressAd;
      if (expressAd == null) {
        ((AdCallbackBase) loader.callback).onError(-1, "Banner ad is not ready.");
        loader.report(GroMoreUtils.errorEvent((String) loader.codeId, 6, "Banner ad is not ready.", 12, -1));
        return false;
      }
      expressAd.setExpressInteractionListener(new BannerInteractionListener(loader, codeId));
      ((c) loader.expressAd).setDislikeCallback(activity, new InterstitialCloseHandler(loader));
      View expressAdView = ((c) loader.expressAd).getExpressAdView();
      if (expressAdView == null) {
        ((AdCallbackBase) loader.callback).onError(-1, "Banner view is null.");
        loader.report(GroMoreUtils.errorEvent((String) loader.codeId, 6, "Banner view is null.", 12, -1));
        return false;
      }
      // The previously attached view is detached and cleared before the new one is attached, so
      // the loader tracks at most one shown view.
      ViewReplacer.detach((View) loader.shownView);
      loader.shownView = null;
      ViewReplacer.attach(contentView, expressAdView, null);
      loader.shownView = expressAdView;
      return true;
    }

    return show(activity);
  }

  @Override
  public final void destroy() {
    // Repeated calls return at once. The flag is set before releasing, so show calls are refused
    // from here on.
    if (destroyed) {
      return;
    }

    destroyed = true;
    // Unlike show, this releases every non-null slot, not just the first.
    if (bannerSlot != null) {
      ContainerAdLoader loader = (ContainerAdLoader) bannerSlot.target;
      loader.cancel();
      loader.ad = null;
      loader.callback = null;
    }
    if (rewardSlot != null) {
      RewardAdLoader loader = (RewardAdLoader) rewardSlot.target;
      at rewardAd = (at) loader.rewardAd;
      // The mediation manager is destroyed only when both the ad and its manager exist; the
      // references are cleared either way.
      if (rewardAd != null && rewardAd.getMediationManager() != null) {
        ((at) loader.rewardAd).getMediationManager().destroy();
      }
      loader.rewardAd = null;
      loader.codeId = null;
    }
    if (fullScreenSlot != null) {
      ((AdBridge) fullScreenSlot.target).release();
    }
    if (expressSlot != null) {
      BannerAdLoader loader = expressSlot.loader;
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
