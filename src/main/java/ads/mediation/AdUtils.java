/*
 * Static helpers that read an AdType from a request's context, normalise strings, log reward
 * callbacks and turn error codes into AdResult events for a forwarder.
 */
package ads.mediation;

import bridge.BridgeRequest;
import app.ads.AdEventForwarder;
import app.ads.AdLogger;
import app.ads.core.AdResult;
import app.ads.core.AdType;

/**
 * Shared helpers for reading request data and reporting ad errors.
 */
public abstract class AdUtils {
    public static final Object lock = new Object();

    /**
     * Returns 0 when the request has no AdType.
     */
    public static int getRequestType(BridgeRequest request) {
        AdType adType = (AdType) request.context;
        if (adType != null) {
            return adType.typeId;
        }
        return 0;
    }

    /**
     * A null condition counts as stopped.
     */
    public static boolean isStopped(StopCondition stopCondition) {
        return stopCondition == null || stopCondition.isStopped();
    }

    /**
     * Same as isStopped: null counts as stopped, and a live condition reports true.
     */
    public static boolean isActive(StopCondition stopCondition) {
        return isStopped(stopCondition);
    }

    /**
     * Same as safeTrim.
     */
    public static String safeString(String str) {
        return safeTrim(str);
    }

    public static String getCodeId(BridgeRequest request) {
        AdType adType = (AdType) request.context;
        if (adType != null) {
            return adType.label;
        }
        return null;
    }

    /**
     * Builds the result from the code and message only, with 0 as the middle constructor value.
     */
    public static AdResult buildError(int code, String msg, AdType adType) {
        return new AdResult(code, 0, msg);
    }

    /**
     * For example null gives "", "  ab " gives "ab", and "   " gives "".
     */
    public static String safeTrim(String str) {
        if (str == null) {
            return "";
        }
        String trim = str.trim();
        return trim.isEmpty() ? "" : trim;
    }

    /**
     * Logs, for example, "reward callback: done, codeId=" with an empty id when the request has no
     * AdType.
     */
    public static void logRewardCallback(BridgeRequest request, String str) {
        StringBuilder builder = new StringBuilder("reward callback: ").append(safeTrim(str)).append(", codeId=");
        AdType adType = (AdType) request.context;
        AdLogger.debug("AdCallback",
                builder.append(safeTrim(adType != null ? adType.label : null)).toString());
    }

    public static void notifyError(BridgeRequest request, AdEventForwarder adEventForwarder, int code, String msg) {
        AdResult buildError = buildError(code, msg, (AdType) request.context);
        // With a null forwarder the built error is dropped.
        if (adEventForwarder != null) {
            adEventForwarder.onAdResult(buildError);
        }
    }
}
