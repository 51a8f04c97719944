// Stand-in for the Tencent GDT SDK view com.qq.e.ads.nativ.NativeExpressADView: render reports render
// success with the placeholder inside; being attached reports exposure; a tap reports a click; its
// close reports close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding, LADI {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = StubAds.extraInfo();
    private boolean destroyed;
    private boolean exposed;
    private int ecpm;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        StubAds.post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), () -> listener.onADClicked(this), () -> {
                destroy();
                listener.onADClosed(this);
            }), new LayoutParams(-1, -1));
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) onShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShown();
    }

    private void onShown() {
        if (!exposed && !destroyed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * A fixed "0" here; the real SDK gives the price level of the rendered ad.
     */
    public String getECPMLevel() {
        return "0";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    /**
     * Empty here, like sendLossNotification below; the real SDK reports the bid result to the ad
     * network.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
