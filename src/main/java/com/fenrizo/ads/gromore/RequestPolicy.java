/*
 * Holds the settings for one request: type and scene are fixed at construction, and the other
 * fields are mutable. A copy constructor duplicates every field.
 */
package com.fenrizo.ads.gromore;

/**
 * Per-request settings; the copy constructor duplicates every field.
 */
public final class RequestPolicy {
    public final int type;
    public final int scene;

    public int attempts;
    public String endpoint;
    public int maxRetries;
    public boolean enabled;
    public String signature;
    public String label;
    public int timeoutMs;
    public int priority;

    /**
     * maxRetries starts at 5, and the remaining mutable fields keep their Java defaults of 0, null
     * or false.
     */
    public RequestPolicy(int type, int scene) {
        this.maxRetries = 5;
        System.currentTimeMillis();
        this.type = type;
        this.scene = scene;
    }

    /**
     * Strings are shared by reference; later edits to either copy's primitive fields do not affect
     * the other.
     */
    public RequestPolicy(RequestPolicy other) {
        this.type = other.type;
        this.scene = other.scene;
        this.endpoint = other.endpoint;
        this.enabled = other.enabled;
        this.attempts = other.attempts;
        this.signature = other.signature;
        this.label = other.label;
        this.timeoutMs = other.timeoutMs;
        this.maxRetries = other.maxRetries;
        this.priority = other.priority;
    }
}
