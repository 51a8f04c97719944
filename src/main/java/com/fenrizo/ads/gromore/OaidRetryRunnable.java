/*
 * Retries the Umeng OAID lookup in the background and stops early once the store holds an OAID or
 * a callback reports one applied. Each attempt sleeps for its delay, asks UmengBootstrap, and
 * blocks on a latch that the callback counts down. The resolver's retryPending flag, guarded by
 * retryLock, is cleared whether the loop returns, runs out of delays or throws.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Body of thread "GroMore-OAID-Retry": asks Umeng for the OAID again after each of the delays in
 * OaidResolver.RETRY_DELAYS_MS until one is applied, then lets a later retry start.
 */
public final class OaidRetryRunnable implements Runnable {
    public final OaidResolver resolver;
    public final Context context;
    public final AdConfig config;
    public final String reason;

    public OaidRetryRunnable(OaidResolver resolver, Context context, AdConfig config, String reason) {
        this.resolver = resolver;
        this.context = context;
        this.config = config;
        this.reason = reason;
    }

    @Override
    public final void run() {
        try {
            for (long delay : OaidResolver.RETRY_DELAYS_MS) {
                Thread.sleep(delay);
                // Checked after each sleep, so an OAID stored by another path during the delay
                // ends the retries without sending another request.
                if (GroMoreUtils.trimToNull(resolver.oaidStore.getOaid(config)) != null) {
                    return;
                }
                // A new flag and latch for each attempt, so a late callback from an earlier
                // attempt cannot count down or mark the current one.
                AtomicBoolean applied = new AtomicBoolean(false);
                CountDownLatch latch = new CountDownLatch(1);
                UmengBootstrap.requestOaid(context, config, new OnceActivationCallback(resolver, applied, context, config, latch));
                // The await result is ignored: on a timeout or a count-down alike, only the
                // applied flag decides whether to stop or to warn and go on to the next delay.
                latch.await(5000L, TimeUnit.MILLISECONDS);
                if (applied.get()) {
                    return;
                }
                AdLog.warnIf("GroMoreOaid", config, "OAID retry got no value. reason="
                        + GroMoreUtils.firstTrimmedOrEmpty(reason, "unknown") + ", delayMs=" + delay);
            }
        } catch (InterruptedException exception) {
            // Restores the interrupt status and leaves the loop; the finally block still clears
            // retryPending.
            Thread.currentThread().interrupt();
        } catch (Throwable error) {
            AdLog.warnWithErrorIf("GroMoreOaid", config, "OAID retry failed.", error);
        } finally {
            synchronized (resolver.retryLock) {
                resolver.retryPending = false;
            }
        }
    }
}
