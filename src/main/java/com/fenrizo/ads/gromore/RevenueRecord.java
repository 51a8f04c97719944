package com.fenrizo.ads.gromore;

/**
 * One stored revenue entry. The constructor order is key, timestamp, batch, payload.
 */
public final class RevenueRecord {

    public final long timestampMs;
    public final String key;
    public final ReportBatchApi.BatchRequest batch;
    public final String payload;

    public RevenueRecord(String str, long j, ReportBatchApi.BatchRequest batchRequest, String str2) {
        this.key = str;
        this.timestampMs = j;
        this.batch = batchRequest;
        this.payload = str2;
    }
}
