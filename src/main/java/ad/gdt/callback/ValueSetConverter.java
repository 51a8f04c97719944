package ad.gdt.callback;

import android.util.SparseArray;

import adbridge.SparseArrayConverter;

/** Reads what GroMore passes (SparseArray, ValueSet or Bridge) as one SparseArray (see adbridge.SparseArrayConverter). */
public final class ValueSetConverter {
    private ValueSetConverter() {
    }

    public static SparseArray<Object> convert(Object obj) {
        return SparseArrayConverter.convert(obj);
    }

    /** The express adapter's name for the same reading. */
    public static final class ValueSetHelper {
        private ValueSetHelper() {
        }

        public static SparseArray<Object> convert(Object obj) {
            return SparseArrayConverter.convert(obj);
        }
    }
}
