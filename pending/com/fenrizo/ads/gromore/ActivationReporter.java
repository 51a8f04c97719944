package com.fenrizo.ads.gromore;

public final class ActivationReporter {
    public final AdSupport.AdBridge callback;

    public ActivationReporter(AdSupport.AdBridge callback) {
        this.callback = callback;
    }

    /**
     * Only the code is logged and passed on. A null activationCallback throws after the warning is
     * logged.
     */
    public static void reportFailure(AutoActivationCallback activationCallback, int code, String message) {
        AdLog.warn("GroMoreActivation", "Activation report failed. code=" + code);
        GroMoreUtils.firstTrimmedOrEmpty(message, "activation report failed");
        activationCallback.onActivationFailed(code);
    }
}
