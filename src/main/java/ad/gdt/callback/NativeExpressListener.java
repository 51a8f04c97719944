/*
 * Adapts the express ad listener to the bridge and to the adapter's request. Click, close,
 * exposure and left-application events each fill a new SparseArray through a helper call with
 * their own event code. The filled array is then passed to the bridge callback's function. No-ad,
 * render-failure and render-success outcomes go to the request held by the adapter instead.
 */
package ad.gdt.callback;

import android.util.SparseArray;

import app.bridge.BridgeCallbackHandler;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.function.Function;

/**
 * Forwards express ad events to callback and load results to adapter.request. Events arriving
 * before callback is assigned are dropped.
 */
public final class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
   /**
    * Assigned from outside after construction. The four event methods check both it and its
    * function for null and do nothing when either is missing.
    */
   public BridgeCallbackHandler callback;
   public final AdCallbackHolder adapter;

   public NativeExpressListener(AdCallbackHolder adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onADClicked(NativeExpressADView view) {
      BridgeCallbackHandler bridgeCallbackHandler = this.callback;
      if(bridgeCallbackHandler != null) {
         Function function = bridgeCallbackHandler.callbackFunction;
         if(function != null) {
            SparseArray array = new SparseArray();
            // Event code 1009 is written here. The other event methods differ only in this code:
            // 1014 for close, 1008 for exposure and 1016 for leaving the app.
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1009, array, -99999987, -99999985, Void.class);
            function.apply(array);
         }
      }

   }

   @Override
   public final void onADClosed(NativeExpressADView view) {
      BridgeCallbackHandler bridgeCallbackHandler = this.callback;
      if(bridgeCallbackHandler != null) {
         Function function = bridgeCallbackHandler.callbackFunction;
         if(function != null) {
            SparseArray array = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1014, array, -99999987, -99999985, Void.class);
            function.apply(array);
         }
      }

   }

   @Override
   public final void onADExposure(NativeExpressADView view) {
      BridgeCallbackHandler bridgeCallbackHandler = this.callback;
      if(bridgeCallbackHandler != null) {
         Function function = bridgeCallbackHandler.callbackFunction;
         if(function != null) {
            SparseArray array = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, array, -99999987, -99999985, Void.class);
            function.apply(array);
         }
      }

   }

   @Override
   public final void onADLeftApplication(NativeExpressADView view) {
      BridgeCallbackHandler bridgeCallbackHandler = this.callback;
      if(bridgeCallbackHandler != null) {
         Function function = bridgeCallbackHandler.callbackFunction;
         if(function != null) {
            SparseArray array = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1016, array, -99999987, -99999985, Void.class);
            function.apply(array);
         }
      }

   }

   /**
    * Nothing happens on load; success is reported only once rendering finishes, in
    * onRenderSuccess.
    */
   @Override
   public final void onADLoaded(List<NativeExpressADView> list) {
   }

   @Override
   public final void onNoAD(AdError error) {
      AdCallbackHolder holder = this.adapter;
      // A null error is still reported as a failure, with code 80001 and a fixed message, so the
      // request hears of the missed load either way.
      if(error != null) {
         holder.request.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
      } else {
         holder.request.notifyAdFailed(80001, "error is null");
      }

   }

   @Override
   public final void onRenderFail(NativeExpressADView view) {
      // Render failure reuses code 80001 with its own message, so it differs from the null-error
      // case only by the text.
      this.adapter.request.notifyAdFailed(80001, "render fail");
   }

   @Override
   public final void onRenderSuccess(NativeExpressADView view) {
      AdCallbackHolder holder = this.adapter;
      BridgeCallbackHandler adHolder = this.callback;
      // Passes the current callback, which is null if it was never assigned, together with its
      // bridge callback.
      holder.request.notifyAdSuccess(adHolder, adHolder.callbackFunction);
   }
}
