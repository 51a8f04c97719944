/*
 * Callable whose mode picks the job: mode 0 has the owner build and return its view, and any other
 * mode returns a readiness status for the owner's ad.
 */
package ad.gdt.callback;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class BannerStatusTask implements Callable {
    public final int mode;
    public final BannerOwner owner;

    public BannerStatusTask(BannerOwner adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.owner.createView();
            // Any nonzero mode takes this branch, not only one fixed value.
            default:
                // 2 when the ad is valid, 4 otherwise
                LiteAbstractAD ad;
                if ((ad = this.owner.ad) != null && ad.isValid()) {
                    return 2;
                }
                return 4;
        }
    }
}
