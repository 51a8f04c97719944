package model;

import android.util.SparseArray;

import java.util.function.Function;

import adbridge.ObjectUnwrapper;
import adbridge.SparseArrayConverter;
import args.ArgumentReader;

/**
 * The init data GroMore passes with call 8240: baseData is the whole pack, bodyData its 8457 part
 * and srcData its 8475 part.
 */
public final class InitConfig {
    public SparseArray<Object> baseData;
    public SparseArray<Object> bodyData;
    public SparseArray<Object> srcData;

    public final boolean hasBaseData() {
        return baseData != null && baseData.size() > 0;
    }

    /** Reads the body part from the base data when it was not set yet. */
    public final void prepare() {
        if (bodyData == null && baseData != null) {
            bodyData = SparseArrayConverter.convert(ArgumentReader.read(baseData.get(8457), Object.class, null));
        }
    }

    /** The init callback (8011 of the base data, as the load callback of a slot), or null. */
    public final Function<SparseArray<Object>, Object> getInitCallback() {
        return hasBaseData() ? ObjectUnwrapper.wrap(ArgumentReader.read(baseData.get(8011), Object.class, null)) : null;
    }
}
