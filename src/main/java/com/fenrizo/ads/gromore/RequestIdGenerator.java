/*
 * Pairs an EntryPayload with a retry count and a cache key. The key is the normalized preRequestId
 * when given, else the payload's own buildKey result, else a locally generated one. The static
 * counter is shared by every instance and keeps generated keys distinct.
 */
package com.fenrizo.ads.gromore;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestIdGenerator {
    public static final AtomicLong counter = new AtomicLong();

    public final EntryPayload payload;
    public final String cacheKey;
    public int retryCount;
    public boolean inFlight;

    public RequestIdGenerator(EntryPayload source, int retries, String preRequestId) {
        this.payload = source;
        // Negative retry counts clamp to 0, e.g. -3 becomes 0.
        this.retryCount = Math.max(0, retries);
        String requestId = GroMoreUtils.normalize(preRequestId);
        this.cacheKey = requestId != null ? requestId : keyOf(source);
    }

    public static String keyOf(EntryPayload source) {
        String key = source.buildKey();
        if (key != null) {
            return key;
        } else {
            // Wall time, nanoTime and the atomic counter together keep two keys built in the same
            // millisecond apart; e.g. the fifth fallback key looks like
            // local|ms|ns|5|appKey|adType.
            StringBuilder builder = (new StringBuilder()).append("local|")
                    .append(System.currentTimeMillis())
                    .append("|")
                    .append(System.nanoTime())
                    .append("|")
                    .append(counter.incrementAndGet())
                    .append("|");

            String tag;
            tag = source.appKey;
            if (tag == null) {
                // A null appKey or adType becomes an empty field, so the separators and field
                // count stay fixed.
                tag = "";
            }

            builder = builder.append(tag).append("|");
            tag = source.adType;
            if (tag == null) {
                tag = "";
            }

            return builder.append(tag).toString();
        }
    }
}
