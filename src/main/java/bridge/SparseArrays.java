package bridge;

import android.util.SparseArray;

import adbridge.SparseArrayConverter;

/** Reads a SparseArray, ValueSet or Bridge that GroMore passes as one SparseArray (see adbridge.SparseArrayConverter). */
public final class SparseArrays {
    private SparseArrays() {
    }

    public static SparseArray<Object> toSparseArray(Object obj) {
        return SparseArrayConverter.convert(obj);
    }
}
