package ad.dislike;

import android.view.ViewTreeObserver;

import ad.gdt.callback.GdtNativeAdAdapter;

/**
 * Waits for the first layout of a GDT self-render ad's MediaView (kind 2), then stops listening
 * and binds the ad's video to it.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final GdtNativeAdAdapter adapter;

    public GlobalLayoutListener(int kind, GdtNativeAdAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onGlobalLayout() {
        GdtNativeAdAdapter owner = this.adapter;
        if (owner.mediaView == null) {
            return;
        }
        owner.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (owner.adData != null) {
            owner.adData.bindMediaView(owner.mediaView, owner.videoOption, null);
        }
    }
}
