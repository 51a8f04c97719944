package com.fenrizo.ads.gromore;

/**
 * Runs a reporter task after delayMs; the reporter uses DEFAULT_SCHEDULER when it gets none.
 */
public interface RetryScheduler {
    Dispatchers.DispatchingHelper DEFAULT_SCHEDULER = new Dispatchers.DispatchingHelper(13);

    void schedule(GroMoreTaskRunnable task, long delayMs);
}
