/*
 * Routes template-ad events to an AdCallbackHolder2. Click and exposure call its click and show
 * callbacks. A render failure passes view, message and code to sendViewEvent, and a render success
 * passes the rendered width and height to sendTouchEvent.
 */
package ad.dislike;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

public final class ExpressInteractionForwarder implements ExpressResponse.ExpressInteractionListener {

    public final AdCallbackHolder2 adHolder;

    public ExpressInteractionForwarder(AdCallbackHolder2 adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdClick() {
        adHolder.callAdClick();
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onAdExposed() {
        adHolder.callAdShow();
    }

    @Override
    public void onAdRenderFail(View view, String msg, int code) {
        adHolder.sendViewEvent(view, msg, code);
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        adHolder.sendTouchEvent(width, height);
    }
}
