/*
 * Only logs when the SDK dismisses the coupon float and changes no state.
 */
package ad.dislike;

import ad.log.AdLogger;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class ShakeDismissListener implements NativeResponse.AdShakeViewListener {
    @Override
    public void onDismiss() {
        AdLogger.debug("Tme", "CouponFloatView onDismiss()");
    }
}
