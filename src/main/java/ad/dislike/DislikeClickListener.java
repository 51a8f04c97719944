/*
 * Relays a dislike choice on a Baidu express ad to the host bridge as a fixed event, while window
 * show and close do nothing.
 */
package ad.dislike;

import app.bridge2.BaseBridge;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class DislikeClickListener implements ExpressResponse.ExpressDislikeListener {
    public final BaseBridge adHost;

    public DislikeClickListener(BaseBridge expressBridge) {
        this.adHost = expressBridge;
    }

    @Override
    public final void onDislikeItemClick(String str) {
        // The chosen item text is not passed on, and the same event name goes out twice: first
        // with null params, then as a plain event.
        BaseBridge baseBridge = this.adHost;
        baseBridge.sendEventWithParams("百度智能优选dislike接口无关闭原因", null);
        baseBridge.sendEvent("百度智能优选dislike接口无关闭原因");
    }

    @Override
    public final void onDislikeWindowClose() {
    }

    @Override
    public final void onDislikeWindowShow() {
    }
}
