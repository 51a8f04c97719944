/*
 * Function adapter for an AdSession: apply never reads its SparseArray argument and always returns
 * null, whatever command it is given.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.AdSession;

@Tag(ids = {0, 1, 1126, 58})
public class AdSessionHandler implements Function<SparseArray<Object>, Object> {

    private AdSession wrapped;

    public AdSessionHandler(AdSession wrapped) {
    }

    // Returns null for every command without reading the input.
    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        return null;
    }
}
