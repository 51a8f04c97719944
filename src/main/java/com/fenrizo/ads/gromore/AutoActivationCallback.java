/*
 * Logs a warning carrying the failure code when automatic activation fails, and does nothing else.
 */
package com.fenrizo.ads.gromore;

public final class AutoActivationCallback extends GroMoreUtils {
    @Override
    public final void onActivationFailed(int reason) {
        AdLog.warn("GroMoreActivation", "Auto activation failed. code=" + reason);
    }
}
