/*
 * Immutable holder that pairs a GroMoreManager with an OaidResolver so both travel as one value.
 */
package com.fenrizo.ads.gromore;

public final class RequestCallbackPair {
    public final GroMoreManager request;
    public final OaidResolver callback;

    public RequestCallbackPair(GroMoreManager request, OaidResolver callback) {
        this.request = request;
        this.callback = callback;
    }
}
