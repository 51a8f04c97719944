/*
 * Reacts to the SDK dismissing the e-commerce float. It marks the shared AdCallbackHolder2 as
 * dismissed and hides the view in the container that carries the holder's e-commerce tag.
 */
package ad.dislike;

import android.view.View;
import android.widget.FrameLayout;

import ad.log.AdLogger;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class ECommerceFloatDismissListener implements NativeResponse.AdShakeViewListener {

    public final AdCallbackHolder2 state;
    public final FrameLayout container;

    public ECommerceFloatDismissListener(AdCallbackHolder2 state, FrameLayout container) {
        this.state = state;
        this.container = container;
    }

    @Override
    public void onDismiss() {
        AdLogger.debug("Tme", "ECommerceFloatView onDismiss()");
        // 隐藏电商浮层容器
        state.eCommerceDismissed = true;
        FrameLayout view = this.container.findViewWithTag(this.state.eCommerceContainerTag);
        // No view may carry the tag, in which case hiding is skipped but the flag stays set.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
