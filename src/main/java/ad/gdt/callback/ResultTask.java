/*
 * Reads one value from a NativeAdCallbacks when called, so the query can run on another thread.
 * Code 0 gives getAdState() and code 1 getAdStatus(). Any other code gives 2 if the native ad
 * exists and is valid, otherwise 4.
 */
package ad.gdt.callback;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class ResultTask implements Callable {
    public final int action;
    public final NativeAdCallbacks source;

    public ResultTask(NativeAdCallbacks nativeAdCallbacks, int action) {
        this.action = action;
        this.source = nativeAdCallbacks;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0:
                return this.source.getAdState();

            case 1:
                return this.source.getAdStatus();

            default:
                LADI ladi = this.source.nativeAd;
                return null != ladi && ladi.isValid() ? 2 : 4;
        }
    }
}
