/*
 * Reports ad revenue payloads to a realtime endpoint, with deduplication, queuing and retries.
 * report validates a payload, drops keys already seen in a bounded dedup set, queues the item,
 * makes sure a background flush job exists, and flushes. flushPending sends each queued item, the
 * newly added one first. send checks connectivity, claims the item through its inFlight flag and a
 * shared key set, then subscribes to the upload. ResponseConsumer routes the outcome back here:
 * success releases the item, and failure goes to scheduleRetry, which drops the item after
 * maxRetries or schedules a delayed GroMoreTaskRunnable.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ThreadLocalRandom;

public final class RevenueReporter {
    /**
     * Backoff steps in milliseconds, from 1 s up to 2 min.
     */
    public static final long[] RETRY_DELAYS_MS = {1_000L, 3_000L, 10_000L, 30_000L, 120_000L};
    public static final AdBridge PENDING_CACHE = new AdBridge(22);

    public final AdConfig logTag;
    public final RevenueDefaults.Component dedupState;
    public final RevenueQueue queue;
    public final AdSwitchHolder apiClient;
    /**
     * Taken from the static PENDING_CACHE, so every reporter instance shares one in-flight key
     * set.
     */
    public final AdBridge inFlightCache = PENDING_CACHE;
    public final ContextHolder networkHolder;
    public final ContextHolder jobHolder;
    public final SampleWeights retryPolicy;
    public final RetryScheduler retryScheduler;
    public final int maxRetries;

    /**
     * Guards flushPending against overlapping runs; it is read and written only under this
     * object's lock.
     */
    public boolean flushing;
    /**
     * Set under this object's lock once a retry task is queued. While it is set, later failures do
     * not queue another task.
     */
    public boolean retryScheduled;

    public RevenueReporter(
            AdConfig logger,
            RevenueDefaults.Component dedupState,
            RevenueQueue queue,
            AdSwitchHolder apiClient,
            AdBridge inFlightCache,
            SampleWeights retryPolicy,
            ContextHolder networkHolder,
            ContextHolder jobHolder
    ) {
        this.logTag = logger;
        this.dedupState = dedupState;
        this.queue = queue;
        this.apiClient = apiClient;
        this.networkHolder = networkHolder;
        this.jobHolder = jobHolder;
        // Always 6. With the >= check in scheduleRetry, an item gets six attempts (five retries)
        // before it is dropped.
        this.maxRetries = Math.max(1, 6);
        this.retryScheduler = inFlightCache != null ? inFlightCache : RetryScheduler.DEFAULT_SCHEDULER;
        this.retryPolicy = retryPolicy;
    }

    /** The realtime reporter's name for {@link #report}. */
    public final void enqueue(EntryPayload validation) {
        report(validation);
    }

    public final void report(EntryPayload validation) {
        // A payload with a reason, no appId (used as the endpoint) or no body is not queued. The
        // existing queue is still flushed, so pending items keep moving.
        if (validation.reason != null || validation.appId == null || validation.payload == null) {
            AdLog.debugIf(
                    "GroMoreRevenue",
                    logTag,
                    "Realtime revenue skipped. reason=" + GroMoreUtils.orDefault(validation.reason, "invalid_payload")
            );
            flushPending(null);
            return;
        }
        String key = validation.buildKey();
        // A null key skips deduplication entirely.
        if (key != null) {
            boolean duplicate;
            // The check and the insert share one lock, so two concurrent reports of the same key
            // cannot both pass.
            synchronized (dedupState) {
                String safeKey = GroMoreUtils.trimToNull(key);
                duplicate = safeKey != null && ((LinkedHashSet) dedupState.keys).contains(safeKey);
                LinkedHashSet keys = (LinkedHashSet) dedupState.keys;
                if (safeKey != null && !keys.contains(safeKey)) {
                    // Evict the oldest keys until there is room for the new one.
                    while (keys.size() >= dedupState.maxSize) {
                        String oldest = (String) keys.iterator().next();
                        keys.remove(oldest);
                    }
                    keys.add(safeKey);
                }
            }
            if (duplicate) {
                AdLog.debugIf(
                        "GroMoreRevenue",
                        logTag,
                        "Realtime revenue skipped. reason=duplicate, " + validation.describe()
                );
                flushPending(null);
                return;
            }
        }

        // New items start at retry count 0. keyOf supplies the cacheKey used for in-flight claims
        // and preferred flushing.
        RequestIdGenerator item = new RequestIdGenerator(validation, 0, RequestIdGenerator.keyOf(validation));
        queue.addPending(item);

        Context context = jobHolder.context;
        // A job is scheduled only if none with this fixed ID is pending, so repeated reports do
        // not stack jobs. The job needs any network, waits at least 1 s, runs by 30 s at the
        // latest, and backs off exponentially from 10 s. Any failure here is swallowed so the
        // immediate flush below still runs.
        try {
            JobScheduler scheduler = context == null ? null : (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null && scheduler.getPendingJob(241077549) == null) {
                ComponentName componentName = new ComponentName(context, RevenueFlushJobService.class);
                JobInfo jobInfo = new JobInfo.Builder(241077549, componentName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setMinimumLatency(1_000L)
                        .setOverrideDeadline(30_000L)
                        .setBackoffCriteria(10_000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                        .build();
                scheduler.schedule(jobInfo);
            }
        } catch (Throwable ignored) {
        }
        // Passing this item's cacheKey makes flushPending send it before older items.
        flushPending(item.cacheKey);
    }

    /** The background flush's name for {@link #flushPending}. */
    public final void flush(String preferredCacheKey) {
        flushPending(preferredCacheKey);
    }

    public final void flushPending(String preferredCacheKey) {
        // Only one flush runs at a time. A call that arrives during a flush returns without
        // sending anything.
        synchronized (this) {
            if (flushing) {
                return;
            }
            flushing = true;
        }
        ArrayList<RequestIdGenerator> reports = queue.snapshot();
        if (reports.isEmpty()) {
            synchronized (this) {
                flushing = false;
            }
            return;
        }
        String preferredKey = GroMoreUtils.trimToNull(preferredCacheKey);
        // Example: with preferred key k2 and queue [k1, k2, k3], k2 is sent first, then k1 and k3.
        // The second loop skips k2 so it is not sent twice.
        if (preferredKey != null) {
            for (RequestIdGenerator item : reports) {
                if (preferredKey.equals(item.cacheKey)) {
                    send(item);
                }
            }
        }
        for (RequestIdGenerator item : reports) {
            if (preferredKey != null && preferredKey.equals(item.cacheKey)) {
                continue;
            }
            send(item);
        }
        synchronized (this) {
            flushing = false;
        }
    }

    public final void send(RequestIdGenerator item) {
        Context context = networkHolder.context;
        boolean networkAvailable = true;
        // Without a context the network is assumed available. With one, both the INTERNET and
        // VALIDATED capabilities are required, and any exception counts as offline. Offline items
        // stay queued untouched.
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network network = manager == null ? null : manager.getActiveNetwork();
                NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
                networkAvailable = capabilities != null
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } catch (Throwable ignored) {
                networkAvailable = false;
            }
        }
        if (!networkAvailable) {
            AdLog.debugIf(
                    "GroMoreRevenue",
                    logTag,
                    "Realtime revenue kept pending. reason=network_unavailable, "
                            + (item == null || item.payload == null ? "payload_null" : item.payload.describe())
            );
            return;
        }
        // Checked after the network test so that the offline log can still describe a null item.
        if (item == null) {
            return;
        }
        // The per-item flag stops the same object from being sent twice. The shared key set below
        // also stops distinct objects with the same cacheKey. A blank cacheKey always claims.
        synchronized (item) {
            if (item.inFlight) {
                return;
            }
            item.inFlight = true;
        }
        boolean claimed;
        synchronized (inFlightCache) {
            String inFlightKey = GroMoreUtils.trimToNull(item.cacheKey);
            claimed = inFlightKey == null || ((HashSet) inFlightCache.host).add(inFlightKey);
        }
        // Losing the key claim undoes the item flag, so a later flush can send the item again.
        if (!claimed) {
            synchronized (item) {
                item.inFlight = false;
            }
            AdLog.debugIf(
                    "GroMoreRevenue",
                    logTag,
                    "Realtime revenue skipped. reason=in_flight, " + item.payload.describe()
            );
            return;
        }
        EntryPayload validation = item.payload;
        AdLog.infoIf(
                "GroMoreRevenue",
                logTag,
                "Realtime revenue request. endpoint="
                        + AdLog.redactUrl(validation.appId)
                        + ", adType="
                        + validation.adType
        );
        if (AdLog.isDebugEnabled(logTag)) {
            Log.d("GroMoreRevenue",
                    AdLog.orEmpty("Realtime revenue request") + " body=" + AdLog.describeBody(validation.payload));
        }
        // Both consumers get the same bundle: kind 0 handles the response and kind 1 the error. A
        // RuntimeException while building the request counts as a failed attempt.
        try {
            EntryBundle bundle = new EntryBundle(this, item, validation);
            Single<ImpressionApi.ImpressionResponse> single =
                    RealtimeRevenueReporter.uploadService.reportImpression(validation.appId, validation.payload);
            ApiClient.subscribe(
                    single.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                    new ResponseConsumer(0, bundle),
                    new ResponseConsumer(1, bundle)
            );
        } catch (RuntimeException e) {
            scheduleRetry(item, validation, e);
        }
    }

    public final void scheduleRetry(RequestIdGenerator item, EntryPayload validation, Throwable exception) {
        // Example: retryCount 5 gives nextCount 6, which reaches maxRetries 6. The item is then
        // removed, its claim released, and the job cancelled if the queue is now empty.
        int nextCount = item.retryCount + 1;
        if (nextCount >= maxRetries) {
            queue.remove(item);
            releaseInFlight(item);
            if (queue.snapshot().isEmpty()) {
                jobHolder.cancelJob();
            }
            AdLog.debugIf(
                    "GroMoreRevenue",
                    logTag,
                    "Realtime revenue dropped. reason=max_retry, " + validation.describe()
            );
            return;
        }

        // The new count is stored both in the queue and on the item. The claim is released so the
        // next flush may send the item again.
        queue.updateRetryCount(item, nextCount);
        item.retryCount = Math.max(0, nextCount);
        releaseInFlight(item);
        AdLog.warnWithErrorIf(
                "GroMoreRevenue",
                logTag,
                "Realtime revenue upload failed. endpoint="
                        + AdLog.redactUrl(validation.appId)
                        + ", retryCount="
                        + nextCount,
                exception
        );
        synchronized (this) {
            if (retryScheduled) {
                return;
            }
            retryScheduled = true;
        }
        // The delay index is nextCount - 1, capped at the last entry. With policy delays {1000,
        // 3000, 10000, 30000, 120000}, nextCount 3 picks 10000. Jitter then adds delay times a
        // random factor in [jitterMin, jitterMax), or times jitterMin when the two are equal. For
        // example, 10000 with factor 0.2 becomes 12000.
        long[] delays = retryPolicy.delaysMs;
        long delayMs = delays[Math.min(
                Math.max(1, nextCount) - 1,
                Math.max(1, delays.length) - 1
        )];
        if (delayMs > 0L) {
            double jitterMax = retryPolicy.jitterMax;
            if (jitterMax != 0.0) {
                // Add a random jitter between the policy's lower and upper factor.
                double jitterMin = retryPolicy.jitterMin;
                delayMs += Math.round(delayMs * (jitterMin != jitterMax
                        ? ThreadLocalRandom.current().nextDouble(jitterMin, jitterMax)
                        : jitterMin));
            }
        }
        retryScheduler.schedule(new GroMoreTaskRunnable(this), delayMs);
    }

    /**
     * Clears the item flag and removes the trimmed cacheKey from the shared set. A blank key was
     * never added, so there is nothing to remove.
     */
    public final void releaseInFlight(RequestIdGenerator item) {
        if (item == null) {
            return;
        }
        synchronized (item) {
            item.inFlight = false;
        }
        synchronized (inFlightCache) {
            String inFlightKey = GroMoreUtils.trimToNull(item.cacheKey);
            if (inFlightKey == null) {
                return;
            }
            ((HashSet) inFlightCache.host).remove(inFlightKey);
        }
    }
}
