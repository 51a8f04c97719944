/*
 * Mediation adapter that returns a new AdAdapterFactory for control id 9000 and null for every
 * other id and for get().
 */
package a.b.c.d.e.f.bdu;

import ad.dislike.AdAdapterFactory;

import adbridge.MediationBaseAdapter;

import android.util.SparseArray;

public class BduFunction extends MediationBaseAdapter {
    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public <T> T applyFunction(int controlId, SparseArray<Object> params, Class<T> resultClass) {
        // The params and resultClass arguments are ignored. The unchecked cast means a caller
        // asking for an unrelated type only fails where the result is used.
        if (controlId == 9000) {
            return (T)new AdAdapterFactory();
        }
        return null;
    }
}
