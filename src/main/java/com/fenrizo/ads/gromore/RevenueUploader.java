package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

import android.content.Context;

/**
 * The revenue uploader's shared executor, store, scheduler and callbacks, as the flush job names
 * them: RealtimeRevenueReporter's own.
 */
public final class RevenueUploader {
    private RevenueUploader() {
    }

    public static final RevenueDefaults.Component uploadExecutor = RealtimeRevenueReporter.uploadExecutor;
    public static final AdSwitchHolder scheduler = RealtimeRevenueReporter.switchHolder;
    public static final AdBridge ioCallbacks = RealtimeRevenueReporter.ioCallbacks;

    public static RevenueQueue getPendingStore(Context context) {
        return RealtimeRevenueReporter.getPendingStore(context);
    }
}
