/*
 * A mutable holder whose public fields are set one by one and then handed to the ImmutableAdConfig
 * constructor, which copies them into final fields; manager starts as a fresh IdentifierSet.
 */
package app.ads.core;

import com.fenrizo.ads.gromore.IdentifierSet;

import java.util.LinkedHashMap;

public final class AdConfigBuilder {
    public String appId;
    public String appName;
    public String secret;
    public String version;
    public boolean debugEnabled;
    public boolean logEnabled;
    public AdSwitchConfig switches;
    public IdentifierSet manager = new IdentifierSet(new IdentifierSet());
    public final LinkedHashMap extras = new LinkedHashMap();
    public String userId;
    public String token;
    public String region;
    public boolean enabled;
}
