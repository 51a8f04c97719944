package adbridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Reads the values GroMore passes (a SparseArray, a ValueSet or a Bridge) as one SparseArray; null
 * for anything else.
 */
public final class SparseArrayConverter {
    private SparseArrayConverter() {
    }

    public static SparseArray<Object> convert(Object obj) {
        if (obj instanceof SparseArray) {
            return (SparseArray<Object>) obj;
        }
        if (obj instanceof ValueSet) {
            return ((ValueSet) obj).sparseArray();
        }
        if (obj instanceof Bridge) {
            ValueSet values = ((Bridge) obj).values();
            return values != null ? values.sparseArray() : null;
        }
        return null;
    }
}
