/*
 * Relays template-ad events for an ExpressAdRenderer. Clicks and exposures go to the renderer's
 * gmBridge as arrays prepared with codes 1009 and 1008. Render results go to the renderer's
 * loader, which receives the renderer itself on success or the SDK's code and message on failure.
 */
package ad.dislike;

import android.util.SparseArray;
import android.view.View;


import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * 模板广告交互
 */
public final class ExpressEventListener implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdRenderer owner;

    public ExpressEventListener(ExpressAdRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        // 点击
        ExpressAdRenderer adapterCallbacks = this.owner;
        // When the renderer has no bridge, the click is dropped silently; the exposure handler
        // below does the same.
        if (adapterCallbacks.gmBridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1009, sparseArray, -99999987, -99999985, Void.class);
            adapterCallbacks.gmBridge.apply(sparseArray);
        }
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onAdExposed() {
        // 展示 曝光
        ExpressAdRenderer adapterCallbacks = this.owner;
        if (adapterCallbacks.gmBridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, sparseArray, -99999987, -99999985, Void.class);
            adapterCallbacks.gmBridge.apply(sparseArray);
        }
    }

    /**
     * The SDK passes the message before the code, but the loader takes them in the opposite order.
     */
    @Override
    public void onAdRenderFail(View view, String msg, int code) {
        // 渲染失败，回传广告错误信息
        this.owner.loader.notifyAdFailed(code, msg);
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        // 渲染成功，回传广告
        ExpressAdRenderer baiduRenderer = this.owner;
        // The loader learns of the ad only after a successful render. Unlike the click and
        // exposure paths, the bridge is passed here without a null check.
        baiduRenderer.loader.notifyAdSuccess(baiduRenderer, baiduRenderer.gmBridge);
    }
}
