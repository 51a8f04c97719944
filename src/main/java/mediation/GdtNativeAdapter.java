package mediation;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** Mediation adapter of one GDT self-render load (GdtAdCallback kind 16). */
public final class GdtNativeAdapter {
    public Function callback;

    /** Reports the load error (60001, the error under 50006) like the other GDT adapters. */
    public static void onLoadFailed(GdtNativeAdapter adapter, AdError adError) {
        if (adapter.callback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            adapter.callback.apply(sparseArray);
        }
    }
}
