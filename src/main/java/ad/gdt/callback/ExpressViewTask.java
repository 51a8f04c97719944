/*
 * Runnable that performs one deferred operation on a NativeExpressAdBridge's GDT express view,
 * chosen by action when it runs.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Runs one action on the bridge's express view: 0 render, 1 destroy, otherwise the win
 * notification at the bridge's bid price.
 */
public final class ExpressViewTask implements Runnable {
   public final int action;
   public final NativeExpressAdBridge owner;

   public ExpressViewTask(NativeExpressAdBridge owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      switch(this.action) {
         case 0:
            // Actions 0 and 1 do nothing if the bridge has no view yet.
            NativeExpressADView renderView = this.owner.adView;
            if (renderView != null) {
               renderView.render();
            }
            break;
         case 1:
            NativeExpressADView destroyView = this.owner.adView;
            if (destroyView != null) {
               destroyView.destroy();
            }
            break;
         default:
            NativeExpressAdBridge bridge = this.owner;
            // The bid is truncated to an int, so 12.9 is sent as 12; unlike actions 0 and 1, this
            // branch needs adView to be set.
            bridge.adView.sendWinNotification((int) bridge.getDoubleValue());
      }
   }
}
