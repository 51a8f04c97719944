package com.fenrizo.ads.gromore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A bridge handed to the ad-switch request: payload is the AdConfig of the request (kind 18) or
 * the refresh scheduler (kind 19), context the tag of the request.
 */
public final class AdRequest {
    public final int kind;
    public final Object payload;
    public final Object context;
    public final AtomicBoolean released = new AtomicBoolean(false);

    public AdRequest(int kind, Object payload, Object context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Called when an ad-switch value has been applied for this request; only the first call counts,
     * since a cached value and then the network value may both be applied.
     */
    public void completeRelease() {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        if (payload instanceof AdConfig) {
            AdLog.infoIf("GroMoreAdSwitch", (AdConfig) payload, "Auto ad switch applied. tag=" + context);
        }
    }
}
