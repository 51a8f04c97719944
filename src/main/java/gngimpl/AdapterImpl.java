package gngimpl;

import android.util.SparseArray;

import adbridge.MediationBaseAdapter;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.GdtBannerLoader;
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.GdtFullVideoLoader;
import com.bytedance.msdk.adapter.gdt.GdtInterstitialLoader;
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.GdtRewardLoader;
import com.bytedance.msdk.adapter.gdt.GdtSplashLoader;

/**
 * The GDT adapter factory that GngFunction hands GroMore (control id 9000): maps a type code to a
 * new GDT adapter, as ad.dislike.AdAdapterFactory does for Baidu (20007 is the splash loader that
 * GdtAdCallback's log lines name).
 */
public final class AdapterImpl extends MediationBaseAdapter {
    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        if (i == 10000) {
            return new GdtAdapterConfiguration();
        }
        if (i == 20001) {
            return new GdtBannerLoader();
        }
        if (i == 20003) {
            return new GdtFullVideoLoader();
        }
        if (i == 20004) {
            return new GdtInterstitialLoader();
        }
        if (i == 20005) {
            return new GdtNativeLoader();
        }
        if (i == 20006) {
            return new GdtRewardLoader();
        }
        if (i == 20002) {
            return new GdtDrawLoader();
        }
        if (i == 20007) {
            return new GdtSplashLoader();
        }
        return null;
    }
}
