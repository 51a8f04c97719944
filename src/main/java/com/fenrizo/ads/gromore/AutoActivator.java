package com.fenrizo.ads.gromore;

/**
 * Failure callback of the supplemental activation; logs with the config's log setting.
 */
public final class AutoActivator extends GroMoreUtils {
    public final AdConfig config;

    public AutoActivator(AdConfig config) {
        this.config = config;
    }

    @Override
    public final void onActivationFailed(int code) {
        AdLog.warnIf("GroMoreActivation", config, "Auto activation supplement failed. code=" + code);
    }
}
