/*
 * Component is a synchronized in-memory RevenueQueue of pending RequestIdGenerator uploads,
 * matched by cacheKey. It keeps one entry per key in insertion order and drops the oldest entries
 * once the list grows past maxSize.
 */
package com.fenrizo.ads.gromore;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Shared in-memory parts of the revenue upload.
 */
public final class RevenueDefaults {

    /**
     * Kind 2: the keys of recently reported shows (oldest first, at most maxSize) for dedupe.
     * Kind 1: the pending queue used when no files directory is available.
     */
    public static final class Component implements RevenueQueue {
        public final int kind;
        public final LinkedHashSet keys = new LinkedHashSet();
        /**
         * The cap on the pending list: addPending trims it from the front beyond 100 entries.
         */
        public final int maxSize = 100;
        public final ArrayList<RequestIdGenerator> pending = new ArrayList<>();

        public Component(int kind) {
            this.kind = kind;
        }

        @Override
        public synchronized ArrayList snapshot() {
            // Copied under the lock, so callers can iterate the copy while other threads add or
            // remove entries.
            return new ArrayList<>(pending);
        }

        @Override
        public synchronized void addPending(RequestIdGenerator request) {
            // Removing entries with the same cacheKey first keeps one entry per key and moves a
            // re-added upload to the end as the newest.
            remove(request);
            pending.add(request);
            // Example: with 100 entries queued and a new key added, the size reaches 101 and index
            // 0, the oldest, is dropped.
            while (pending.size() > maxSize) {
                pending.remove(0);
            }
        }

        @Override
        public synchronized void markSucceeded(RequestIdGenerator request) {
            remove(request);
        }

        @Override
        public synchronized void updateRetryCount(RequestIdGenerator request, int retryCount) {
            // Every entry with a matching cacheKey is updated and negative counts become 0; a
            // request that is not in the list changes nothing.
            for (RequestIdGenerator item : pending) {
                if (item.cacheKey.equals(request.cacheKey)) {
                    item.retryCount = Math.max(0, retryCount);
                }
            }
        }

        @Override
        public synchronized void remove(RequestIdGenerator request) {
            // Walking backwards keeps the remaining indices valid while entries are removed.
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (pending.get(i).cacheKey.equals(request.cacheKey)) {
                    pending.remove(i);
                }
            }
        }
    }
}
