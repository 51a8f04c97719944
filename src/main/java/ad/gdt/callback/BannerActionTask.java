/*
 * Runnable that performs one deferred action on a GdtBannerLoader2's banner view: action 0
 * destroys the view if it exists, and any other action sends a win notification at the loader's
 * bidding price truncated to int.
 */
package ad.gdt.callback;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerActionTask implements Runnable {
   public final int action;
   public final GdtBannerLoader2 owner;

   public BannerActionTask(GdtBannerLoader2 owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   public final void run() {
      switch(this.action) {
         case 0:
            UnifiedBannerView bannerView = this.owner.bannerView;
            if (bannerView != null) {
               bannerView.destroy();
            }
            break;
         default:
            GdtBannerLoader2 loader = this.owner;
            // Unlike case 0 there is no null check here, so the banner view must be set before
            // this runs.
            loader.bannerView.sendWinNotification((int)loader.getBiddingPrice());
      }

   }
}
