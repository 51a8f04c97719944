/*
 * Runs a task after a delay in milliseconds; RevenueReporter falls back to DEFAULT_SCHEDULER.
 */
package com.fenrizo.ads.gromore;

import ad.loader.DispatchingHelper;

public interface RetryScheduler {
    DispatchingHelper DEFAULT_SCHEDULER = new DispatchingHelper(13);

    void schedule(GroMoreTaskRunnable task, long delayMs);
}
