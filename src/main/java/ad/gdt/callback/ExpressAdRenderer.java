/*
 * Runs one control action on the unified native ad held by a NativeAdCallbacks. The action code
 * chooses resume, pause video, destroy, download pause or resume, or win notification, and any
 * other code sends negative feedback. Each run reads source.nativeAd at execution time, so it acts
 * on whatever ad is current then, and every case but 5 does nothing if it is null.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class ExpressAdRenderer implements Runnable {
    public final int action;
    public final NativeAdCallbacks source;

    public ExpressAdRenderer(NativeAdCallbacks nativeAdCallbacks, int action) {
        this.action = action;
        this.source = nativeAdCallbacks;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                NativeUnifiedADData data = this.source.nativeAd;
                if (data != null) {
                    data.resume();
                }

                return;
            }
            case 1: {
                NativeUnifiedADData data = this.source.nativeAd;
                if (data != null) {
                    data.pauseVideo();
                }

                return;
            }
            case 2: {
                NativeAdCallbacks callbacks = this.source;
                NativeUnifiedADData data = callbacks.nativeAd;
                if (data != null) {
                    data.destroy();
                }

                // Destroy also drops the cached view, so the callbacks stop holding it once the ad
                // is gone.
                if (callbacks.cachedView != null) {
                    callbacks.cachedView = null;
                }

                return;
            }
            case 3: {
                NativeUnifiedADData data = this.source.nativeAd;
                if (data != null) {
                    data.pauseAppDownload();
                }

                return;
            }
            case 4: {
                NativeUnifiedADData data = this.source.nativeAd;
                if (data != null) {
                    data.resumeAppDownload();
                }

                return;
            }
            case 5: {
                NativeAdCallbacks callbacks = this.source;
                // The getEcpm() price is cast to int, dropping the fraction: 12.9 sends 12.
                callbacks.nativeAd.sendWinNotification((int) callbacks.getEcpm());
                return;
            }
            default: {
                NativeUnifiedADData data = this.source.nativeAd;
                if (data != null) {
                    data.negativeFeedback();
                }
                return;
            }
        }
    }
}
