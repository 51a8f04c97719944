/*
 * Immutable record that pairs a key and a millisecond timestamp with a batch request and a payload
 * string, all stored as given.
 */
package com.fenrizo.ads.gromore;

public final class RevenueRecord {

    public final long timestampMs;
    public final String key;
    public final ReportBatchApi.BatchRequest batch;
    public final String payload;

    public RevenueRecord(String key, long timestampMs, ReportBatchApi.BatchRequest batch, String payload) {
        this.key = key;
        this.timestampMs = timestampMs;
        this.batch = batch;
        this.payload = payload;
    }
}
