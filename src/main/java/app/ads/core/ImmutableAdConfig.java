/*
 * Freezes an AdConfigBuilder by copying each of its fields into a final field at construction.
 * Later changes to the builder's plain fields do not reach this object. Object fields such as
 * switches and manager are assigned by reference, so the builder and the config share them.
 */
package app.ads.core;

import com.fenrizo.ads.gromore.IdentifierSet;

import java.util.Collections;
import java.util.LinkedHashMap;

public final class ImmutableAdConfig {
    public final String appId;
    public final String appName;
    public final String secret;
    public final String version;
    public final boolean debugEnabled;
    public final boolean logEnabled;
    public final AdSwitchConfig switches;
    public final IdentifierSet manager;
    public final boolean enabled;
    public final String userId;
    public final String token;
    public final String region;

    public ImmutableAdConfig(AdConfigBuilder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.secret = builder.secret;
        this.version = builder.version;
        this.debugEnabled = builder.debugEnabled;
        this.logEnabled = builder.logEnabled;
        this.switches = builder.switches;
        // The same IdentifierSet instance the builder holds; a change made through either one is
        // seen by both.
        this.manager = builder.manager;
        this.enabled = builder.enabled;
        this.userId = builder.userId;
        this.token = builder.token;
        this.region = builder.region;
        Collections.unmodifiableMap(new LinkedHashMap(builder.extras));
    }
}
