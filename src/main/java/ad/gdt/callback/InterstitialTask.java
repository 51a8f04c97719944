/*
 * Runs one action on the interstitial ad held by a BannerOwner. Code 0 destroys it and clears the
 * field, so a second destroy finds null and does nothing. Any other code sends a win notification
 * with getDoubleValue() truncated to int, so 5.6 sends 5.
 */
package ad.gdt.callback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialTask implements Runnable {
    public final int action;
    public final BannerOwner owner;

    public InterstitialTask(BannerOwner bannerOwner, int action) {
        this.action = action;
        this.owner = bannerOwner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                BannerOwner bannerOwner = owner;
                UnifiedInterstitialAD ad = bannerOwner.ad;
                if (ad != null) {
                    ad.destroy();
                    bannerOwner.ad = null;
                }
                return;
            }

            default: {
                BannerOwner bannerOwner = owner;
                bannerOwner.ad.sendWinNotification((int) bannerOwner.getDoubleValue());
                return;
            }
        }
    }
}
