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
import com.fenrizo.ads.gromore.AdSwitchScheduler;

/**
 * Runs one of several actions chosen by kind. What payload and extra hold depends on the kind.
 */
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
    * The flag is ignored. Note that extra comes before payload here.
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
         ((BannerOwner)actObj).bindActivity(act);
         AdThreadPool.track(act, DispatchRunnable.class.getName());
         break;
      case 1:
         ((ResultListener)this.extra).deliver((Data)this.payload);
         break;
      case 2: {
         ChargingFullTracker tracker = (ChargingFullTracker)this.payload;
         Intent intent = (Intent)this.extra;
         try {
            Context context;
            // Only the context read happens under the lock; readStatus runs outside it.
            synchronized(tracker.lock) {
               context = tracker.context;
            }
            ChargeStatus status = tracker.readStatus(context, intent);
            // A null status leaves the full state unchanged. Failures are swallowed.
            if(status != null) {
               if(status.full) {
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
               // The view is detached from any earlier parent first, because addView throws if the
               // child already has one.
               ViewParent parent = view.getParent();
               if(parent instanceof ViewGroup) {
                  ((ViewGroup)parent).removeView(view);
               }
               // Fills the container, with -1 meaning MATCH_PARENT in both directions.
               view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
               container.removeAllViews();
               container.addView(view);
            }
         }
         break;
      }
      case 5: {
         AdSwitchScheduler scheduler = (AdSwitchScheduler)this.payload;
         String key = (String)this.extra;
         try {
            String pending;
            boolean hadPending;
            // Clearing busy and taking the pending value happen together under the lock, so a
            // pending value is applied at most once. Applying it happens outside the lock.
            synchronized(scheduler.lock) {
               scheduler.busy = false;
               if(scheduler.hasPending) {
                  pending = scheduler.pendingValue;
                  scheduler.hasPending = false;
                  scheduler.pendingValue = null;
                  hadPending = true;
               } else {
                  pending = null;
                  hadPending = false;
               }
            }
            AdSwitchScheduler.reportState(key, false, false, false, hadPending);
            if(hadPending) {
               scheduler.applyPending(AdSwitchScheduler.parsePending(pending));
            }
         } catch (Throwable t) {
            scheduler.notifyFailure(key);
         }
         break;
      }
      case 6: {
         Activity activity = (Activity)this.extra;
         InterstitialHolder holder = (InterstitialHolder)this.payload;
         // Nothing is shown once the activity is finishing.
         if(holder.ad != null && !activity.isFinishing()) {
            holder.ad.show(activity);
         }
         break;
      }
      case 7: {
         DispatchTask task;
         int count = 0;

         // Each task's failure is recorded and the loop moves on. The loop ends only when
         // nextTask() returns null or the runnable is re-dispatched. It never falls through to
         // default.
         while(true) {
            try {
               ((Runnable)this.extra).run();
            } catch (Throwable t) {
               ResultFactory.record(ErrorContext.DEFAULT, t);
            }

            task = (DispatchTask)this.payload;
            Runnable next = task.nextTask();
            if(next == null) {
               return;
            }

            // extra holds the next task, so a re-dispatched runnable resumes with it.
            this.extra = next;
            // count is never reset, so after 16 tasks every further task checks isDispatchNeeded.
            ++count;
            // after 16 tasks in a row, hand the worker back to the dispatcher
            if(count >= 16 && task.dispatcher.isDispatchNeeded(task)) {
               task.dispatcher.dispatch(task, this);
               return;
            }
         }
      }
      default:
         ((ResultListener)this.payload).deliver((ResultEvent)this.extra);
      }

   }
}
