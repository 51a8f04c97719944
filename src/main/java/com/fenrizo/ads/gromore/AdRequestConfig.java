package com.fenrizo.ads.gromore;

/**
 * Values of one ad-switch request. A null value means the requester falls back to the config or
 * to the collected device signal. The Integer flags are 1 for on.
 */
public final class AdRequestConfig {
    public String trackId;
    public String appMark;
    public String packageName;
    public String channel;
    /** The app id. */
    public String customParam;
    /** The OAID. */
    public String sessionId;
    /** vpnOn */
    public Integer dataState;
    /** devMode */
    public Integer privacyState;
    /** noSim */
    public Integer networkState;
    /** privacyRead */
    public Integer deviceState;
    /** chargingFull */
    public Integer simState;
    /** screenshot */
    public Integer developerState;
    /** screenRecord */
    public Integer switchState;
}
