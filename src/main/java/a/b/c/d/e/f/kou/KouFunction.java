/*
 * Mediation adapter that returns a new kouimpl AdapterImpl for control id 9000, and null for all
 * other ids and for get().
 */
package a.b.c.d.e.f.kou;

import android.util.SparseArray;

import adbridge.MediationBaseAdapter;
import kouimpl.AdapterImpl;

public class KouFunction extends MediationBaseAdapter {
    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public <T> T applyFunction(int controlId, SparseArray<Object> params, Class<T> resultClass) {
        // Returns a fresh instance per call; every other id, including 0 and negative ids, yields
        // null.
        if (controlId == 9000) {
            return (T)new AdapterImpl();
        }
        return null;
    }
}
