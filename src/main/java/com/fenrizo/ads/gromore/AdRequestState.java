/*
 * Holds the app and secret keys fixed at construction, plus mutable flags, type, URL and display
 * texts for one ad request.
 */
package com.fenrizo.ads.gromore;

public final class AdRequestState {
    public final String appKey;

    public final String secretKey;

    public boolean enabled;
    public boolean visible;

    public IdentifierSet settings;

    public String type;

    public String url;
    public String label;
    public String title;
    public String subtitle;

    public AdRequestState(String appKey, String secretKey) {
        IdentifierSet defaults = new IdentifierSet();
        // settings starts as an IdentifierSet built from a fresh default IdentifierSet, never null
        // after construction.
        this.settings = new IdentifierSet(defaults);
        this.appKey = appKey;
        this.secretKey = secretKey;
    }
}
