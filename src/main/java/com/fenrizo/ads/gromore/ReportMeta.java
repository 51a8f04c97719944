/*
 * Immutable holder of one report's ad metadata and an optional error message; ofError builds one
 * whose only non-null field is the message. The constructor takes adnName first and channel second
 * to last, an order that differs from the field declarations, so arguments must follow the
 * parameter list.
 */
package com.fenrizo.ads.gromore;

public final class ReportMeta {

    public final String requestId;
    public final String slotId;
    public final String channel;
    public final String adKey;
    public final String adnName;
    public final String ritType;
    public final String errorMessage;
    public final String sdkName;

    public ReportMeta(String adnName, String slotId, String adKey, String requestId, String sdkName, String ritType, String channel, String errorMessage) {
        this.adnName = adnName;
        this.slotId = slotId;
        this.adKey = adKey;
        this.requestId = requestId;
        this.sdkName = sdkName;
        this.ritType = ritType;
        this.channel = channel;
        this.errorMessage = errorMessage;
    }

    public static ReportMeta ofError(String errorMessage) {
        return new ReportMeta(null, null, null, null, null, null, null, errorMessage);
    }
}
