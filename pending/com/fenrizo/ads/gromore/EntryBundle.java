package com.fenrizo.ads.gromore;

/**
 * Holds the network info, entry and payload together; each is set once.
 */
public final class EntryBundle {

    public final NetworkInfo2 networkInfo;

    public final CacheEntry entry;

    public final EntryPayload config;

    public EntryBundle(NetworkInfo2 closeInfo, CacheEntry cacheEntry, EntryPayload config) {
        this.networkInfo = closeInfo;
        this.entry = cacheEntry;
        this.config = config;
    }
}
