package ad.gdt.callback;

import android.util.SparseArray;

import ad.mediation.MediationAdAdapter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/**
 * The load a GDT listener reports to: the mediation request and whether SDK calls go through the
 * main thread. Built on a self-render adapter it forwards that ad's exposure (1008) and click (1009)
 * to the adapter's callback.
 */
public final class AdCallbackHolder implements NativeADEventListener {
    public MediationAdAdapter request;
    public boolean useMainThread;
    public GdtNativeAdAdapter adapter;

    public AdCallbackHolder(MediationAdAdapter request, boolean useMainThread) {
        this.request = request;
        this.useMainThread = useMainThread;
    }

    public AdCallbackHolder(GdtNativeAdAdapter adapter) {
        this.adapter = adapter;
        this.request = (MediationAdAdapter) adapter.delegateObject;
    }

    private void send(int event) {
        Function callback = adapter != null ? adapter.callbackFunction : null;
        if (callback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, event);
            array.put(-99999985, Void.class);
            callback.apply(array);
        }
    }

    @Override
    public void onADExposed() {
        send(1008);
    }

    @Override
    public void onADClicked() {
        send(1009);
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
