/*
 * Turns Baidu native ad click and exposure callbacks into SparseArray messages for the callback
 * function held by an AdCallbackHolder. The other interaction callbacks do nothing.
 */
package ad.dislike;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.function.Function;

public final class NativeAdEventRelay implements NativeResponse.AdInteractionListener {
    public final AdCallbackHolder holder;

    public NativeAdEventRelay(AdCallbackHolder adCallbackHolder) {
        this.holder = adCallbackHolder;
    }

    // Forwards the click as event 1009 to the holder's callback.
    @Override
    public final void onAdClick() {
        // The callback is read at event time, so while the holder's callback is null the event is
        // dropped.
        Function<SparseArray, ?> functionFromType = this.holder.callback;
        if (functionFromType != null) {
            // A fresh array per event carries the event code under key -99999987 and a class
            // object under key -99999985.
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 1009);
            sparseArray.put(-99999985, void.class);
            functionFromType.apply(sparseArray);
        }
    }

    // Forwards the exposure as event 1008 to the holder's callback.
    @Override
    public final void onADExposed() {
        Function<SparseArray, ?> functionFromType = this.holder.callback;
        if (functionFromType != null) {
            SparseArray sparseArray = new SparseArray();
            // The helper gets the event code, the new array, both keys and Void.class, and the
            // callback then receives that same array.
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, sparseArray, -99999987, -99999985, Void.class);
            functionFromType.apply(sparseArray);
        }
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADExposureFailed(int i) {
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final void adActRewardSuccess() {
    }

    @Override
    public final void adActReward(int i) {
    }
}
