/*
 * Forwards draw-ad interaction events to a DrawAdCallbacks object. Click, show, start, end and
 * error each go to their own handler, and errors always report code 80004 with "no msg". Pause and
 * resume instead fill a fresh SparseArray through a static helper, each with its own numeric key,
 * and pass it to the listener's callback Function. That step is skipped when the callback is null.
 */
package app.ads.adapter;

import android.util.SparseArray;

import com.kwad.sdk.api.KsDrawAd;

import java.util.function.Function;

public final class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {

    public final DrawAdCallbacks listener;

    public DrawAdInteractionListener(DrawAdCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.handleClick();
    }

    @Override
    public final void onAdShow() {
        this.listener.handleShow();
    }

    @Override
    public final void onVideoPlayError() {
        this.listener.handleError(80004, "no msg");
    }

    @Override
    public final void onVideoPlayEnd() {
        this.listener.handleVideoEnd();
    }

    @Override
    public final void onVideoPlayPause() {
        // The callback is read once into a local, so the null check and the apply call use the
        // same object.
        Function<SparseArray<Object>, Void> function = this.listener.callback;
        if (function != null) {
            SparseArray<Object> params = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8146, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }
    }

    @Override
    public final void onVideoPlayResume() {
        Function<SparseArray<Object>, Void> function = this.listener.callback;
        if (function != null) {
            SparseArray<Object> params = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8150, params, -99999987, -99999985, Void.class);
            function.apply(params);
        }
    }

    @Override
    public final void onVideoPlayStart() {
        this.listener.handleVideoStart();
    }
}
