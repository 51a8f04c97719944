/*
 * Runnable that performs one deferred operation on a NativeAdAdapter's express view, chosen by
 * action: 0 renders, 1 destroys, and any other value sends a win notification. NativeAdAdapter
 * queues 0 through ThreadHelper.execute, 1 on the main looper and 2 through ThreadHelper.schedule.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeExpressTask implements Runnable {
   public final int action;
   public final NativeAdAdapter owner;

   public NativeExpressTask(NativeAdAdapter owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      switch(this.action) {
         case 0:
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
            NativeAdAdapter adapter = this.owner;
            // The view is not null-checked here, and the price from getBiddingPrice is truncated
            // to int.
            adapter.adView.sendWinNotification((int)adapter.getBiddingPrice());
      }

   }
}
