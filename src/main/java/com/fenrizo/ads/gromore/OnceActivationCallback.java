/*
 * Applies the first non-blank OAID among callbacks that share one AtomicBoolean. The latch is
 * always counted down, so a waiting thread is released whatever the result.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceActivationCallback implements StringCallback {
    public final OaidResolver activator;
    public final AtomicBoolean done;
    public final Context context;
    public final AdConfig logger;
    public final CountDownLatch latch;

    public OnceActivationCallback(
            OaidResolver activator,
            AtomicBoolean done,
            Context context,
            AdConfig logger,
            CountDownLatch latch
    ) {
        this.activator = activator;
        this.done = done;
        this.context = context;
        this.logger = logger;
        this.latch = latch;
    }

    @Override
    public final void onResult(String value) {
        OaidResolver activator = this.activator;
        String oaid = GroMoreUtils.trimToNull(value);
        // compareAndSet lets at most one callback apply a value, even when several deliver at
        // once. A blank value leaves done unset, so a later callback can still win.
        if (oaid != null && done.compareAndSet(false, true)) {
            activator.applyOaid(context, logger, oaid);
        }
        latch.countDown();
    }
}
