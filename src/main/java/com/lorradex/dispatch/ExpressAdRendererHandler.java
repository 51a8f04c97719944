/*
 * Adapts an ExpressAdRenderer to the bridge's SparseArray function interface, and apply returns
 * null for every input.
 */
package com.lorradex.dispatch;

import android.util.SparseArray;

import com.lorradex.meta.Tag;

import java.util.function.Function;

import ads.ExpressAdRenderer;

@Tag(ids = {0, 1, 1126, 73})
public class ExpressAdRendererHandler implements Function<SparseArray<Object>, Object> {

    private ExpressAdRenderer wrapped;

    public ExpressAdRendererHandler(ExpressAdRenderer wrapped) {
    }

    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        return null;
    }
}
