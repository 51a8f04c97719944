/*
 * Adapter base that reports lifecycle events, touches, views and status codes to a Function
 * callback, and asks that callback whether it is ready. Each sender builds a fresh SparseArray and
 * passes it to HybZcZa together with a number and an expected result class. It then adds any
 * payload under fixed integer keys and calls callback.apply. The constructor sends one array
 * holding this bridge under key 8035, so the receiver gets a reference to the instance. Each
 * sender does nothing when callback is null, and isReady is the only one that uses the reply;
 * get() exposes the array of whatever values() supplies.
 */
package app.bridge2;

import adbridge.MediationBaseAdapter;
import ad.mediation.base.MediationAdLoaderBase;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;
import java.util.function.Function;

// Every event is handed to the callback as a SparseArray of keyed values.
public abstract class BaseBridge extends MediationBaseAdapter implements Bridge {
    public final Function callback;

    public BaseBridge(MediationAdLoaderBase base, Function function) {
        this.callback = function;
        SparseArray sparseArray = new SparseArray();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8128, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(8035, this);
        // Called without a null check, unlike the senders, so function must be non-null here.
        function.apply(sparseArray);
    }

    @Override
    public ValueSet values() {
        // The default null makes get() return null.
        return null;
    }

    /**
     * Unwraps the ValueSet from values(); returns null when a subclass keeps the default.
     */
    @Override
    public final SparseArray<Object> get() {
        ValueSet set = values();
        if (set != null) {
            return set.sparseArray();
        }
        return null;
    }

    /**
     * Unlike the other senders, forwards the caller's own array rather than a new one, after
     * handing it to HybZcZa.
     */
    public final void sendArrayEvent(SparseArray sparseArray) {
        Function function = this.callback;
        if (function != null) {
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8140, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    /**
     * Sends str and map together under the pair of keys 8036 and 8037.
     */
    public final void sendEventWithParams(String str, Map map) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8131, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8036, str);
            sparseArray.put(8037, map);
            function.apply(sparseArray);
        }
    }

    /**
     * Returns false when there is no callback or it answers null; a reply that is not a Boolean
     * throws ClassCastException at the cast.
     */
    public final boolean isReady() {
        boolean ready;
        boolean result = false;
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8160, sparseArray, -99999987, -99999985, Boolean.class);
            Boolean bool = (Boolean) function.apply(sparseArray);
            if (bool != null) {
                result = bool.booleanValue();
            }
            ready = result;
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Detaches view from its parent only when that parent is a ViewGroup; a missing parent is a
     * no-op, and any exception is printed and swallowed.
     */
    public final void removeSelfFromParent(View view) {
        try {
            ViewParent parent = view.getParent();
            if (parent == null || !(parent instanceof ViewGroup)) {
                return;
            }
            ((ViewGroup) parent).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendCloseEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8113, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    /** The dislike listener's name for {@link #sendMessageEvent}. */
    public final void sendEvent(String str) {
        sendMessageEvent(str);
    }

    /**
     * The string goes in through SEBMZpnd with code 0 and keys 8038 and 8039, the same helper
     * sendStatusEvent uses with its real code.
     */
    public final void sendMessageEvent(String str) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8132, sparseArray, -99999987, -99999985, Void.class);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(0, sparseArray, 8038, 8039, str);
            function.apply(sparseArray);
        }
    }

    public final void sendPlayEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8146, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    public final void sendResumeEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8150, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    public final void sendStartEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8145, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    /**
     * code and message go through SEBMZpnd under keys 8014 and 8015, the keys that sendViewEvent
     * fills directly with put.
     */
    public final void sendStatusEvent(int code, String message) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8117, sparseArray, -99999987, -99999985, Void.class);
            com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(code, sparseArray, 8014, 8015, message);
            function.apply(sparseArray);
        }
    }

    public final void sendStopEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8130, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    /**
     * Coordinates are boxed to Float when stored.
     */
    public final void sendTouchEvent(float x, float y) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8133, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8040, x);
            sparseArray.put(8041, y);
            function.apply(sparseArray);
        }
    }

    /**
     * Puts the view, the code and the message straight into the array; the parameter order is
     * view, message, code.
     */
    public final void sendViewEvent(View view, String message, int code) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8134, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8042, view);
            sparseArray.put(8014, code);
            sparseArray.put(8015, message);
            function.apply(sparseArray);
        }
    }

    /**
     * Adds no payload of its own; only the number passed to HybZcZa differs from the other
     * payload-free senders.
     */
    public final void sendShowEvent() {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8118, sparseArray, -99999987, -99999985, Void.class);
            function.apply(sparseArray);
        }
    }
}
