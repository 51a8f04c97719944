/*
 * Runs one of two actions on an interstitial holder. Kind 0 destroys the held ad and nulls the
 * field, so a second run finds nothing to destroy. Any other kind sends the ad a win notification
 * carrying the holder's win price cast to an int.
 */
package ad.gdt.callback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialDestroyTask implements Runnable {
   public final InterstitialHolder owner;
   public final int kind;

   public InterstitialDestroyTask(InterstitialHolder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      Object receiver;
      switch(this.kind) {
      case 0:
         receiver = this.owner;
         UnifiedInterstitialAD ad = ((InterstitialHolder)receiver).ad;
         if(ad != null) {
            ad.destroy();
            ((InterstitialHolder)receiver).ad = null;
         }
         break;
      default:
         InterstitialHolder holder = this.owner;
         holder.ad.sendWinNotification((int)holder.getWinPrice());
      }

   }
}
