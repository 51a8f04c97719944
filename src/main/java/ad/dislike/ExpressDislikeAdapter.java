/*
 * Forwards a template ad's dislike selection to the renderer's gmBridge and ignores the dislike
 * window's show and close events.
 */
package ad.dislike;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * 模板广告关闭回调适配
 */
public final class ExpressDislikeAdapter implements ExpressResponse.ExpressDislikeListener {

    public final ExpressAdRenderer renderer;

    public ExpressDislikeAdapter(ExpressAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onDislikeItemClick(String reason) {
        // Without a bridge the selection is dropped. The reason string is never passed on: the
        // bridge receives only the array prepared by the helper call with code 1014.
        if (renderer.gmBridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1014, sparseArray, -99999987, -99999985, Void.class);
            renderer.gmBridge.apply(sparseArray);
        }
    }

    @Override
    public void onDislikeWindowShow() {
    }

    @Override
    public void onDislikeWindowClose() {
    }
}
