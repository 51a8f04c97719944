package bridge;

import android.util.SparseArray;

import java.util.function.Function;

import adbridge.ObjectUnwrapper;

/** The Function shape of an object GroMore hands over; the raw object is kept in value (see adbridge.ObjectUnwrapper). */
public final class AdCallbackWrapper extends ObjectUnwrapper {
    public AdCallbackWrapper(Object value) {
        super(value);
    }

    public static Function<SparseArray<Object>, Object> wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Function) {
            return (Function<SparseArray<Object>, Object>) obj;
        }
        return new AdCallbackWrapper(obj);
    }
}
