/*
 * Holds one impression entry with its app and ad-type fields and derives a deduplication key and a
 * log description from them.
 */
package com.fenrizo.ads.gromore;

public final class EntryPayload {
    public final String appId;
    public final String appName;
    public final String appKey;
    public final String adType;
    public final ImpressionApi.ImpressionRequest payload;
    public final String reason;

    public EntryPayload(String appId, String appName, String appKey, String adType,
                        ImpressionApi.ImpressionRequest payload, String reason) {
        this.appId = appId;
        this.appName = appName;
        this.appKey = appKey;
        this.adType = adType;
        this.payload = payload;
        this.reason = reason;
    }

    /**
     * Returns null when appName is blank, otherwise "appName|appKey|adType" with null parts empty;
     * for example appName "app", a null appKey and adType "banner" give "app||banner".
     */
    public final String dedupKey() {
        if (GroMoreUtils.trimToNull(appName) == null) {
            return null;
        }
        return (appName == null ? "" : appName) + "|"
                + (appKey == null ? "" : appKey) + "|"
                + (adType == null ? "" : adType);
    }

    /** The revenue queue's name for {@link #dedupKey()}. */
    public final String buildKey() {
        return dedupKey();
    }

    public final String describe() {
        String normalizedType = GroMoreUtils.trimToNull(adType);
        if (normalizedType == null) {
            normalizedType = "unknown";
        }
        // An entry counts as valid only with no reason, an appId and a payload; an invalid one
        // also gets a reason, with invalid_payload passed as the fallback.
        boolean valid = reason == null && appId != null && payload != null;
        return "adType=" + normalizedType
                + ", valid=" + valid
                + (valid ? "" : ", reason=".concat(GroMoreUtils.firstTrimmedOrEmpty(reason, "invalid_payload")));
    }
}
