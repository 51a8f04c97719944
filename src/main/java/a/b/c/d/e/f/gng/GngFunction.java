/*
 * Mediation adapter that returns a new gngimpl AdapterImpl for control id 9000, and null for all
 * other ids and for get().
 */
package a.b.c.d.e.f.gng;

import android.util.SparseArray;

import adbridge.MediationBaseAdapter;
import gngimpl.AdapterImpl;

public class GngFunction extends MediationBaseAdapter {

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public <T> T applyFunction(int controlId, SparseArray<Object> params, Class<T> resultClass) {
        // Each call builds a fresh adapter; params and resultClass are not read, and the cast to T
        // is unchecked.
        if (controlId == 9000) {
            return (T)new AdapterImpl();
        }
        return null;
    }
}
