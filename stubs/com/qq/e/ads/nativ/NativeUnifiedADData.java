// Stand-in for the Tencent GDT SDK type com.qq.e.ads.nativ.NativeUnifiedADData: bindAdToView puts the
// placeholder into the container and reports exposure; a tap on it or on a click view reports a
// click; its close removes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.List;
import java.util.Map;

/**
 * Unlike the GDT SDK, which draws the ad's own creative and video, this stub shows one placeholder
 * view and reports exposure once, on the main looper after the first bind.
 */
public class NativeUnifiedADData implements IBidding, LADI {
    private final Map<String, Object> extraInfo = StubAds.extraInfo();
    private NativeADEventListener eventListener;
    private View shown;
    private boolean destroyed;
    private boolean exposed;
    private int ecpm;

    NativeUnifiedADData() {
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> creativeViews) {
        if (destroyed || container == null) return;
        if (shown != null && shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = StubAds.placeholder(context, this::click, () -> {
            if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
        });
        container.addView(shown, 0, params != null ? params : new FrameLayout.LayoutParams(-1, -1));
        if (clickViews != null) for (View v : clickViews) if (v != null) v.setOnClickListener(x -> click());
        if (creativeViews != null) for (View v : creativeViews) if (v != null) v.setOnClickListener(x -> click());
        StubAds.post(() -> {
            if (!exposed && eventListener != null && shown != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    private void click() {
        if (eventListener != null) eventListener.onADClicked();
    }

    /** Puts the placeholder into the media view; the listener hears nothing (no video plays). */
    public void bindMediaView(MediaView mediaView, com.qq.e.ads.cfg.VideoOption option, NativeADMediaListener listener) {
        if (mediaView == null || destroyed) return;
        mediaView.removeAllViews();
        mediaView.addView(StubAds.placeholder(mediaView.getContext(), this::click, null), new FrameLayout.LayoutParams(-1, -1));
    }

    public void bindCTAViews(List<View> views) {
        if (views != null) for (View v : views) if (v != null) v.setOnClickListener(x -> click());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public String getCTAText() {
        // A fixed label here, where the SDK gives the ad's own call-to-action text.
        return "查看详情";
    }

    public void resume() {
    }

    public void pauseVideo() {
    }

    public void pauseAppDownload() {
    }

    public void resumeAppDownload() {
    }

    public void negativeFeedback() {
    }

    public void destroy() {
        destroyed = true;
        if (shown != null && shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
    }

    @Override
    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    /**
     * Does nothing in this stub, where the SDK reports the winning price.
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
