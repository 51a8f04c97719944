/*
 * Groups a loader, a context, a config and two concurrency objects handed in by the caller.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import app.shortcuts.prefs.AdListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InitState {
    public final AdListener loader;
    public final Context context;
    public final AdConfig config;
    /**
     * started and latch are stored as the references given, so every holder of these instances
     * sees the same flag and countdown.
     */
    public final AtomicBoolean started;
    public final CountDownLatch latch;

    public InitState(
            AdListener loader,
            Context context,
            AdConfig config,
            AtomicBoolean started,
            CountDownLatch latch) {
        this.loader = loader;
        this.context = context;
        this.config = config;
        this.started = started;
        this.latch = latch;
    }
}
