/*
 * Function adapter for an AdStateHolder: apply never reads its SparseArray argument and always
 * returns null, whatever command it is given.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.AdStateHolder;

@Tag(ids = {0, 1, 1126, 55})
public class AdStateHolderHandler implements Function<SparseArray<Object>, Object> {

    private AdStateHolder wrapped;

    public AdStateHolderHandler(AdStateHolder wrapped) {
    }

    // Returns null for every command without reading the input.
    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        return null;
    }
}
