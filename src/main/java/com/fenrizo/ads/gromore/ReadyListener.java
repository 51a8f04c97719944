/*
 * Callback pair signalling readiness, or a failure with an integer code and message.
 */
package com.fenrizo.ads.gromore;

public interface ReadyListener {
    public void onReady();
    public void onError(int code, String msg);
}
