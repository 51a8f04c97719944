package kouimpl;

import android.util.SparseArray;

import adbridge.MediationBaseAdapter;
import app.ads.adapter.AdInterstitialHolder;
import app.ads.adapter.DrawAdCallbacks;
import app.ads.adapter.SplashAdHolder;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;

/**
 * The Kuaishou adapter factory that KouFunction hands GroMore (control id 9000): maps a type code to
 * a new Kuaishou adapter, as ad.dislike.AdAdapterFactory does for Baidu. No Kuaishou init, banner,
 * full-screen video or reward class is named anywhere, so 10000, 20001, 20003 and 20006 give null.
 */
public final class AdapterImpl extends MediationBaseAdapter {
    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        if (i == 20002) {
            return new DrawAdCallbacks();
        }
        if (i == 20004) {
            return new AdInterstitialHolder();
        }
        if (i == 20005) {
            return new KsNativeLoader();
        }
        if (i == 20007) {
            return new SplashAdHolder();
        }
        return null;
    }
}
