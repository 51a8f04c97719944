/*
 * Function adapter for an AdActionTask: apply never reads its SparseArray argument and always
 * returns null, whatever command it is given.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.AdActionTask;

@Tag(ids = {0, 1, 1126, 57})
public class AdActionTaskHandler implements Function<SparseArray<Object>, Object> {

    private AdActionTask wrapped;

    public AdActionTaskHandler(AdActionTask wrapped) {
    }

    // Returns null for every command without reading the input.
    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        return null;
    }
}
