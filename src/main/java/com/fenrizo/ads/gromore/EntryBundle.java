package com.fenrizo.ads.gromore;

/**
 * Holds the reporter, entry and payload together; each is set once.
 */
public final class EntryBundle {

    public final RevenueReporter reporter;

    public final RequestIdGenerator entry;

    public final EntryPayload config;

    public EntryBundle(RevenueReporter reporter, RequestIdGenerator cacheEntry, EntryPayload config) {
        this.reporter = reporter;
        this.entry = cacheEntry;
        this.config = config;
    }
}
