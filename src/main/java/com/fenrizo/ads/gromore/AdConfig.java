/*
 * Immutable copy of an AdRequestState's settings, taken once at construction.
 */
package com.fenrizo.ads.gromore;

public final class AdConfig {
    public final String appKey;
    public final String title;
    public final String secret;
    public final IdentifierSet policy;
    public final Boolean debugFlag;
    public final String userId;
    public final String region;
    public final String endpoint;
    public final String token;
    public final boolean enabled;
    public final boolean cacheEnabled;

    public AdConfig(AdRequestState config) {
        this.appKey = config.appKey;
        this.title = config.title;
        this.secret = config.secretKey;
        // debugFlag is never taken from the source and stays null.
        this.debugFlag = null;
        // Names shift in the copy: enabled comes from visible and gates AdLog output, while
        // cacheEnabled comes from the source's enabled.
        this.enabled = config.visible;
        this.cacheEnabled = config.enabled;
        this.policy = config.settings;
        this.userId = config.label;
        this.region = config.url;
        this.endpoint = config.subtitle;
        this.token = config.type;
    }
}
