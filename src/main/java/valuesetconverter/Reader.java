package valuesetconverter;

import android.util.SparseArray;

import adbridge.SparseArrayConverter;

/** Reads what GroMore passes (SparseArray, ValueSet or Bridge) as one SparseArray (see adbridge.SparseArrayConverter). */
public final class Reader {
    private Reader() {
    }

    public static SparseArray<Object> read(Object obj) {
        return SparseArrayConverter.convert(obj);
    }
}
