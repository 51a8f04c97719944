/*
 * Serves a code-based bridge for one native express ad view. call turns the incoming ValueSet into
 * a SparseArray and hands it to applyFunction, which switches on integer method codes to render,
 * return, bid on, destroy or query the view. The useThreadPool flag decides whether view work runs
 * through ThreadHelper or on the calling thread. The destroyed flag set by the destroy code is
 * what the status code reports. Codes without a return of their own yield the default value for
 * the requested type.
 */
package ad.gdt.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import ad.mediation.MediationAdAdapter;
import app.bridge.BridgeCallbackHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class NativeAdAdapter extends BridgeCallbackHandler {
   public NativeExpressADView adView;
   public EntryListToken registry;
   public boolean useThreadPool;
   /**
    * Volatile so a true written by the 8109 call is seen by 8120 calls made on other threads.
    */
   public volatile boolean destroyed;

   @Override
   public final Object call(int method, ValueSet params, Class returnType) {
      // Both entry points share the same dispatch because the ValueSet is converted first.
      return this.applyFunction(method, ValueSetConverter.ValueSetHelper.convert(params), returnType);
   }

   @Override
   public final ValueSet values() {
      return null;
   }

   @Override
   public final Object applyFunction(int method, SparseArray params, Class returnType) {
      // 6083 renders the view, then falls through to the default return for returnType.
      if (method == 6083) {
         if (this.useThreadPool) {
            ThreadHelper.execute(new NativeExpressTask(this, 0));
         } else {
            NativeExpressADView view = this.adView;
            if (view != null) {
               view.render();
            }
         }
      } else {
         if (method == 6081) {
            // For server bidding, the view's own eCPM is set back as its bid eCPM before the view
            // is handed out.
            if (((MediationAdAdapter)this.delegateObject).isServerBidding()) {
               NativeExpressADView view = this.adView;
               view.setBidECPM(view.getECPM());
            }

            return this.adView;
         }

         if (method == 8135) {
            return true;
         }

         if (method == 8109) {
            // Mark as destroyed, drop the view from the loader's cache and destroy it on the main thread
            this.destroyed = true;
            // Calling getClass on registry throws NullPointerException if registry is null.
            // destroyed is already true at that point, and the destroy runs later on the main
            // looper, so 8120 can report true while the view is still alive.
            this.registry.getClass();
            // adCache is static, so the removal applies to the cache shared by every
            // EntryListToken.
            HashMap cacheMap = EntryListToken.adCache;
            if (cacheMap != null) {
               this.registry.getClass();
               cacheMap.remove(this.adView);
            }

            (new Handler(Looper.getMainLooper())).post(new NativeExpressTask(this, 1));
         } else if (method == 8120) {
            // After 8109 the chain continues, matches nothing else and reaches the default return.
            return this.destroyed;
         }

         if (method == 8142) {
            // With no view, 8142 does nothing, and any exception from the notification is
            // swallowed. Inline, the price comes from getDoubleValue; the pooled NativeExpressTask
            // uses getBiddingPrice. Either way it is truncated, so 123.9 becomes 123.
            IBidding bidding = this.adView;
            if (bidding != null) {
               try {
                  if (this.useThreadPool) {
                     ThreadHelper.schedule(new NativeExpressTask(this, 2));
                  } else {
                     bidding.sendWinNotification((int)this.getDoubleValue());
                  }
               } catch (Exception ignored) {
               }
            }
         } else if (method == 8144) {
            // The loss reason map is read from key 8006. A -1 from mapStatusCode suppresses the
            // notification, which otherwise goes out with price 0 and a null third argument.
            Map reasonMap = (Map)convert.ValueConverter.convertValue(params.get(8006), Map.class, null);
            if (reasonMap != null && this.adView != null) {
               try {
                  int reason = parse.IntParser.mapStatusCode(reasonMap.get("bidding_lose_reason"));
                  if (reason != -1) {
                     if (this.useThreadPool) {
                        // The lambda reads this.adView when it runs, not when it is scheduled.
                        ThreadHelper.schedule(() -> this.adView.sendLossNotification(0, reason, null));
                     } else {
                        this.adView.sendLossNotification(0, reason, null);
                     }
                  }
               } catch (Exception ignored) {
               }
            }
         } else if (method == 8147) {
            if (!this.useThreadPool) {
               return this.getRequestId();
            }

            // Read the request id on the worker thread, waiting at most 500 ms
            Future task = ThreadHelper.submit((Callable<String>) () -> this.getRequestId());

            try {
               // A timeout after 500 ms, an interruption or a failure in the task is printed and
               // returns null.
               return (String)task.get(500L, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
               e.printStackTrace();
               return null;
            }
         }
      }

      return convert.ValueConverter.defaultValue(returnType);
   }

   /**
    * Returns the "request_id" extra info entry as a string. A missing view, a missing entry or any
    * Throwable gives null.
    */
   public String getRequestId() {
      LADI adView = this.adView;
      if (adView != null) {
         try {
            Object requestObj = adView.getExtraInfo().get("request_id");
            if (requestObj != null) {
               return requestObj.toString();
            }
         } catch (Throwable ignored) {
         }
      }

      return null;
   }

   protected NativeAdAdapter() {
      // Both the request and the bridge function are null here.
      super((MediationAdAdapter)null, (Function)null);
   }

   /** The ad object of one loaded view, announced to bridge (GroMore's ad) at once. */
   public NativeAdAdapter(MediationAdAdapter request, Function bridge) {
      super(request, bridge);
   }
}
