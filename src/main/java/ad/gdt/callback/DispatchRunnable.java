/*
 * Runs one of several posted UI, listener or state-update actions picked by kind. It casts payload
 * and extra to the types that kind needs, so each caller must pass the matching pair.
 * Activity-bound cases show ads or notify a callback, and one case places a splash view in a
 * container. The remaining cases update a charging-full marker from a battery intent, finish a log
 * refresh and start a queued one, or hand results to a listener.
 */
package ad.gdt.callback;

import app.ads.adapter.AdapterCallback;
import app.ads.adapter.SplashAdHolder;
import app.ads.adapter.SplashAdListener;

import ad.screenwatch.ChargeStatus;
import ad.screenwatch.ChargingFullTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.fenrizo.ads.gromore.LogSink;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object payload;
   public Object extra;

   public DispatchRunnable(int kind, Object payload, Object extra) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   /**
    * The boolean is ignored; this overload only reorders the arguments and sets the same three
    * fields as the first constructor.
    */
   public DispatchRunnable(Object extra, Object payload, int kind, boolean flag) {
      this.kind = kind;
      this.extra = extra;
      this.payload = payload;
   }

   @Override
   public final void run() {
      Activity act;
      Object actObj;
      switch(this.kind) {
      case 0:
         actObj = this.payload;
         act = (Activity)this.extra;
         ((BannerOwner)actObj).show(act);
         AdThreadPool.track(act, DispatchRunnable.class.getName());
         break;
      // Case 1 and the default both call deliver with the roles swapped: here extra is the
      // listener and payload the Data, while in the default payload is the listener and extra the
      // ResultEvent.
      case 1:
         ((ResultListener)this.extra).deliver((Data)this.payload);
         break;
      case 2: {
         ChargingFullTracker tracker = (ChargingFullTracker)this.payload;
         Intent intent = (Intent)this.extra;
         try {
            Context context;
            // Only the context read happens under the lock; readChargeStatus runs outside it.
            synchronized(tracker.lock) {
               context = tracker.appContext;
            }
            // A null status leaves the marker unchanged. A full charge records the current time,
            // and any other status clears it.
            ChargeStatus status = tracker.readStatus(context, intent);
            if(status != null) {
               if(status.fullCharged) {
                  tracker.markFull(System.currentTimeMillis());
               } else {
                  tracker.clearFull();
               }
            }
         } catch (Throwable t) {
         }
         break;
      }
      case 3:
         actObj = this.payload;
         act = (Activity)this.extra;
         ((AdapterCallback)actObj).onActivityReady(act);
         break;
      case 4: {
         SplashAdHolder splashHolder = (SplashAdHolder)this.payload;
         KsSplashScreenAd splashAd = splashHolder.ad;
         if(splashAd != null) {
            ViewGroup container = (ViewGroup)this.extra;
            View view = splashAd.getView(container.getContext(), new SplashAdListener(splashHolder));
            if(view != null) {
               // A view that still has a parent is detached first, because ViewGroup.addView
               // throws for a child that already has one.
               ViewParent parent = view.getParent();
               if(parent instanceof ViewGroup) {
                  ((ViewGroup)parent).removeView(view);
               }
               // Both dimensions are -1, MATCH_PARENT, so the view fills the container after the
               // container's earlier children are removed.
               view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
               container.removeAllViews();
               container.addView(view);
            }
         }
         break;
      }
      case 5: {
         LogSink scheduler = (LogSink)this.payload;
         String key = (String)this.extra;
         try {
            String pending;
            boolean hadPending;
            // Clearing inFlight and taking the pending value happen together under the lock, so a
            // pending value is applied at most once. Applying it happens outside the lock.
            synchronized(scheduler.lock) {
               scheduler.inFlight = false;
               if(scheduler.pending) {
                  pending = scheduler.pendingReason;
                  scheduler.pending = false;
                  scheduler.pendingReason = null;
                  hadPending = true;
               } else {
                  pending = null;
                  hadPending = false;
               }
            }
            // Logged after the lock is released; the last argument tells whether a queued refresh
            // was found.
            LogSink.logRefresh(key, false, false, false, hadPending);
            if(hadPending) {
               // Only a queued request starts another refresh, using its sanitized reason.
               scheduler.scheduleRefresh(LogSink.sanitizeReason(pending));
            }
         } catch (Throwable t) {
            // A failure anywhere above, including in logging or rescheduling, is reported for the
            // key instead of propagating.
            scheduler.notifyFailure(key);
         }
         break;
      }
      case 6: {
         Activity activity = (Activity)this.extra;
         InterstitialHolder holder = (InterstitialHolder)this.payload;
         // No ad is shown when none is held or the activity is already finishing.
         if(holder.ad != null && !activity.isFinishing()) {
            holder.ad.show(activity);
         }
         break;
      }
      default:
         ((ResultListener)this.payload).deliver((ResultEvent)this.extra);
      }

   }
}
