/*
 * Immutable triple tying an ActivationReporter and an AutoActivationCallback to a string key, all
 * set once.
 */
package com.fenrizo.ads.gromore;

public final class SlotBinding {
    public final ActivationReporter reporter;

    public final AutoActivationCallback listener;

    public final String key;

    public SlotBinding(ActivationReporter reporter, AutoActivationCallback listener, String key) {
        this.reporter = reporter;
        this.listener = listener;
        this.key = key;
    }

}
