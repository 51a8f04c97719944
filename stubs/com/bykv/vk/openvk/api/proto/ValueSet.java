// Stand-in for the GroMore/Pangle bridge protocol value set (com.bykv.vk.openvk.api.proto.ValueSet):
// the values of one bridge call, keyed by int.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class ValueSet {
    private final SparseArray<Object> values;

    public ValueSet(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public SparseArray<Object> sparseArray() {
        return values;
    }

    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String stringValue(int key) {
        Object value = values.get(key);
        return value != null ? String.valueOf(value) : null;
    }

    public boolean isEmpty() {
        return values.size() == 0;
    }
}
