/*
 * Initializes Umeng once per app key and hands out the OAID, with all shared state guarded by
 * stateLock. requestOaid answers from the cached OAID, or joins a request that is in flight and
 * younger than 8 seconds, or starts a new numbered request. dispatchOaid finishes a request: it
 * updates the cache, clears the in-flight flag and calls every queued callback outside the lock.
 * Sequence numbers keep a late answer from an abandoned request from closing out the newer one
 * unless it carries a real OAID.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import ad.callback.AdCallbackBase;
import ad.compliance.AdBridge;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

/**
 * Initializes Umeng and serves OAID requests, sharing one in-flight request among all callers.
 */
public abstract class UmengBootstrap {
    /**
     * Only non-blank values are stored; once set, later requestOaid calls return it without asking
     * Umeng.
     */
    public static String cachedOaid;
    public static long oaidRequestTime;
    public static boolean umengInitialized;
    /**
     * Holds the app key most recently passed to a successful init, not an OAID.
     */
    public static String initializedOaid;
    /**
     * Incremented for each new request and after a stale answer that carries an OAID; dispatchOaid
     * compares request ids against it.
     */
    public static int oaidRequestSeq;
    public static boolean oaidRequestInFlight;
    public static final Object stateLock = new Object();
    public static final AdCallbackBase oaidCallbackHolder = new AdCallbackBase(21);
    /**
     * Callbacks waiting on the current request, drained on each dispatch.
     */
    public static final ArrayList<StringCallback> pendingCallbacks = new ArrayList<StringCallback>();

    public static void initUmeng(Context context, AdConfig config) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        String appKey = GroMoreUtils.trimToNull(config != null ? config.token : null);
        if (appContext == null || appKey == null) {
            return;
        }

        // The flags are set before the SDK calls so a concurrent caller with the same key returns
        // instead of initializing twice.
        synchronized (stateLock) {
            if (umengInitialized && appKey.equals(initializedOaid)) {
                return;
            }
            umengInitialized = true;
            initializedOaid = appKey;
        }

        String channel = GroMoreUtils.trimToNull(config != null ? config.userId : null);
        try {
            UMConfigure.submitPolicyGrantResult(appContext, true);
            UMConfigure.preInit(appContext, appKey, channel);
            UMConfigure.init(appContext, appKey, channel, 1, null);
            AdLog.infoIf("GroMoreUmeng", config, "Umeng initialized.");
        } catch (Throwable error) {
            // Resetting on failure lets a later call with the same key try again.
            synchronized (stateLock) {
                umengInitialized = false;
                initializedOaid = null;
            }
            AdLog.warnWithErrorIf("GroMoreUmeng", config, "Umeng initialize failed.", error);
        }
    }

    public static void dispatchOaid(int requestId, String oaid) {
        String trimmed = GroMoreUtils.trimToNull(oaid);
        ArrayList<StringCallback> copy;
        synchronized (stateLock) {
            // A stale id with a non-blank OAID still serves the waiters. For example, if request 3
            // timed out and request 4 is running, a late "abc" from 3 is cached and delivered, and
            // seq moves to 5, so request 4's own answer becomes stale too.
            if (requestId != oaidRequestSeq) {
                // 过期请求只在带回有效 OAID 时生效
                if (trimmed == null) {
                    return;
                }
                cachedOaid = trimmed;
                oaidRequestInFlight = false;
                oaidRequestTime = 0L;
                copy = new ArrayList<StringCallback>(pendingCallbacks);
                pendingCallbacks.clear();
                oaidRequestSeq++;
            } else {
                if (trimmed != null) {
                    cachedOaid = trimmed;
                }
                oaidRequestInFlight = false;
                oaidRequestTime = 0L;
                copy = new ArrayList<StringCallback>(pendingCallbacks);
                pendingCallbacks.clear();
            }
        }

        // Callbacks run after the lock is released, so they never run while holding stateLock.
        if (!copy.isEmpty()) {
            for (StringCallback pending : copy) {
                if (pending != null) {
                    pending.onResult(trimmed);
                }
            }
        }
    }

    /**
     * The callback is called exactly once, either right away or when a dispatch drains the queue;
     * context and callback must be non-null.
     */
    public static void requestOaid(Context context, AdConfig config, StringCallback callback) {
        Context appContext = context.getApplicationContext();
        String appKey = GroMoreUtils.trimToNull(config != null ? config.token : null);
        if (appContext == null || appKey == null) {
            callback.onResult(null);
            return;
        }

        ArrayList<StringCallback> idleCallbacks;
        AdCallbackBase callbackBase;
        int requestId;
        String cached;
        boolean cacheHit;

        synchronized (stateLock) {
            cached = cachedOaid;
            if (cached != null) {
                cacheHit = true;
                idleCallbacks = null;
                callbackBase = null;
                requestId = 0;
            } else {
                // 已有请求在 8 秒内未返回时，排队等待其结果
                if (oaidRequestInFlight && (oaidRequestTime <= 0L || System.currentTimeMillis() - oaidRequestTime < 8000L)) {
                    pendingCallbacks.add(callback);
                    return;
                }
                // When a request has gone stale, its waiters are taken out here and given null
                // below, before the new request starts.
                if (oaidRequestInFlight) {
                    idleCallbacks = new ArrayList<StringCallback>(pendingCallbacks);
                    pendingCallbacks.clear();
                } else {
                    idleCallbacks = null;
                }
                oaidRequestInFlight = true;
                oaidRequestTime = System.currentTimeMillis();
                requestId = ++oaidRequestSeq;
                pendingCallbacks.add(callback);
                callbackBase = oaidCallbackHolder;
                cacheHit = false;
            }
        }

        if (cacheHit) {
            callback.onResult(cached);
            return;
        }
        if (idleCallbacks != null && !idleCallbacks.isEmpty()) {
            for (StringCallback pending : idleCallbacks) {
                if (pending != null) {
                    pending.onResult(null);
                }
            }
        }

        // Whatever the SDK throws is turned into a null dispatch for this id, so queued callers
        // are not left waiting.
        try {
            OaidForwarder worker = new OaidForwarder(requestId);
            callbackBase.getClass();
            AdBridge listener = new AdBridge(worker);
            UMConfigure.getOaid(appContext, listener);
        } catch (Throwable error) {
            AdLog.warnWithErrorIf("GroMoreUmeng", config, "Umeng OAID request failed.", error);
            dispatchOaid(requestId, null);
        }
    }
}
