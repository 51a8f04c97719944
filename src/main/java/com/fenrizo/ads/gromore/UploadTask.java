package com.fenrizo.ads.gromore;

/**
 * One pending revenue upload as stored in the JSON file.
 */
public final class UploadTask {
    public final int version;
    public String uploadUrl;
    public String requestId;
    public String sourceTag;
    public String adType;
    public String key;
    public ImpressionApi.ImpressionRequest request;
    public int retryCount;

    public UploadTask(int version) {
        this.version = version;
    }

    /**
     * The stored key; without one, requestId|sourceTag|adType like EntryPayload.buildKey, or null
     * when requestId is blank.
     */
    public final String buildKey() {
        String stored = GroMoreUtils.trimToNull(key);
        if (stored != null) {
            return stored;
        }
        return new EntryPayload(uploadUrl, requestId, sourceTag, adType, request, null).buildKey();
    }
}
