/*
 * Settles the OAID used for activation and revenue and keeps it in the shared GroMoreManager
 * store. A non-blank OAID is stored, persisted to shared preferences and, when it changes the
 * store's value, triggers a log-sink refresh. A blank OAID falls back to the preferences cache,
 * then to the store's in-memory cache, and only if both are empty starts one background retry
 * thread. The retryPending flag, guarded by retryLock, keeps that thread to one at a time.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * OAID 解析器。
 *
 * <p>应用 Umeng 返回的 OAID 并写入本地缓存；OAID 为空时回退到缓存值，
 * 仍然没有时启动后台重试线程。
 */
public final class OaidResolver {
    public static final long[] RETRY_DELAYS_MS = new long[]{1000L, 3000L, 10000L, 30000L};

    public final GroMoreManager oaidStore;
    public final Object retryLock = new Object();

    /**
     * Read and written only inside retryLock; it is set before the thread starts and cleared here
     * only if the start fails.
     */
    public boolean retryPending;

    public OaidResolver(GroMoreManager stateHolder) {
        oaidStore = stateHolder;
    }

    /**
     * Returns without retrying when there is no application context, no token, or the store
     * already has an OAID.
     */
    public final void scheduleOaidRetry(Context context, AdConfig config, String reason) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        // 读取该字段会先触发 UmengBootstrap 的类初始化
        Object umengLock = UmengBootstrap.stateLock;
        String token = GroMoreUtils.trimToNull(config != null ? config.token : null);
        if (token == null) {
            return;
        }
        String oaid = GroMoreUtils.trimToNull(oaidStore.getOaid(config));
        if (oaid != null) {
            return;
        }
        // The check and the set share one lock, so two concurrent callers cannot both start a
        // thread.
        synchronized (this.retryLock) {
            if (this.retryPending) {
                return;
            }
            this.retryPending = true;
        }
        try {
            Thread worker = new Thread(new OaidRetryRunnable(this, appContext, config, reason), "GroMore-OAID-Retry");
            worker.start();
        } catch (Throwable error) {
            // Clearing the flag after a failed start lets a later call try again instead of being
            // blocked for good.
            synchronized (this.retryLock) {
                this.retryPending = false;
            }
            AdLog.warnWithErrorIf("GroMoreOaid", config, "Start OAID retry thread failed.", error);
        }
    }

    /**
     * Returns null and leaves the store unchanged when the preferences cache has nothing;
     * otherwise it pushes the cached value into the store.
     */
    public final String applyCachedOaid(Context context, AdConfig config, String reason) {
        String cached = GroMoreUtils.getCachedOaid(context);
        if (cached == null) {
            return null;
        }
        oaidStore.setOaid(cached);
        AdLog.infoIf("GroMoreOaid", config, "Cached OAID applied. reason="
                + GroMoreUtils.firstTrimmedOrEmpty(reason, "unknown")
                + ", oaid=" + GroMoreUtils.logSafeValue(config, cached));
        return cached;
    }

    /** The one-shot OAID callback's name for {@link #resolveOaid}. */
    public final String applyOaid(Context context, AdConfig config, String oaid) {
        return resolveOaid(context, config, oaid);
    }

    /**
     * Returns the OAID that ends up applied, or null when neither the argument nor any cache
     * supplies one.
     */
    public final String resolveOaid(Context context, AdConfig config, String oaid) {
        String trimmed = GroMoreUtils.trimToNull(oaid);
        if (trimmed == null) {
            String cached = applyCachedOaid(context, config, "umeng_empty");
            if (cached == null) {
                // The in-memory fallback is read under the store's monitor.
                synchronized (oaidStore) {
                    cached = oaidStore.cachedOaid;
                }
            }
            if (cached != null) {
                oaidStore.setOaid(cached);
                AdLog.warnIf("GroMoreOaid", config, "Umeng OAID empty or failed; using cached OAID. oaid="
                        + GroMoreUtils.logSafeValue(config, cached));
                return cached;
            } else {
                AdLog.warnIf("GroMoreOaid", config, "Umeng OAID empty or failed; no cached OAID available.");
                scheduleOaidRetry(context, config, "umeng_empty");
                // Here cached is null, so the caller gets null while the retry thread keeps
                // looking.
                return cached;
            }
        } else {
            // Values before and after setOaid are compared so that only a real change triggers a
            // refresh.
            String before = oaidStore.getOaid(config);
            oaidStore.setOaid(trimmed);
            String after = oaidStore.getOaid(config);
            Context appContext = context.getApplicationContext();
            String trimmedOaid = GroMoreUtils.trimToNull(trimmed);
            boolean cachePersisted = false;
            if (appContext != null && trimmedOaid != null) {
                try {
                    // Saved under the "gromore_oaid_cache" file and the "oaid" key; a failure here
                    // only leaves cachePersisted false.
                    SharedPreferences prefs = appContext.getSharedPreferences("gromore_oaid_cache", 0);
                    prefs.edit().putString("oaid", trimmedOaid).apply();
                    cachePersisted = true;
                } catch (Throwable ignored) {
                }
            }
            AdLog.infoIf("GroMoreOaid", config, "Umeng OAID resolved; applied to activation/revenue and cacheSaved="
                    + cachePersisted + ". oaid=" + GroMoreUtils.logSafeValue(config, trimmed));
            // Null-safe inequality: for example, before null and after "abc" counts as a change,
            // while "abc" to "abc" does not.
            if (before == null ? after != null : !before.equals(after)) {
                LogSink.INSTANCE.scheduleRefresh("oaid");
            }
            return trimmed;
        }
    }
}
