/*
 * Holds an AdBridge callback and offers a static helper that logs a failed activation report with
 * its code and passes that code to the given callback's onActivationFailed.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

public final class ActivationReporter {
    public final AdBridge callback;

    public ActivationReporter(AdBridge callback) {
        this.callback = callback;
    }

    public static void reportFailure(GroMoreUtils activationCallback, int code, String message) {
        AdLog.warn("GroMoreActivation", "Activation report failed. code=" + code);
        GroMoreUtils.firstTrimmedOrEmpty(message, "activation report failed");
        activationCallback.onActivationFailed(code);
    }
}
