/*
 * ResultListener that forwards an SDK start result to the ReadyListener held as the bridge's host.
 * A failure passes its code on, and firstNonBlank supplies a fixed message in place of msg. A
 * success still calls ensureEnabled on the holder's GroMoreManager and reports onReady only if
 * that call does not throw. Both mode values follow identical paths.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;
import ad.loader.AdRequestHolder;

public final class StartCallback implements ResultListener {

    public final int mode;
    public final AdRequestHolder configSource;
    public final AdBridge bridge;

    public StartCallback(AdRequestHolder cfg, AdBridge bridge, int i) {
        this.mode = i;
        this.configSource = cfg;
        this.bridge = bridge;
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (mode) {
            case 0:
                String message = GroMoreUtils.firstNonBlank(msg, "GroMore SDK start failed.");
                ((ReadyListener) bridge.host).onError(code, message);
                break;
            default:
                String message2 = GroMoreUtils.firstNonBlank(msg, "GroMore SDK start failed.");
                ((ReadyListener) bridge.host).onError(code, message2);
                break;
        }
    }

    @Override
    public final void onSuccess() {
        switch (mode) {
            case 0:
                ReadyListener readyListener = (ReadyListener) bridge.host;
                // Only an IllegalStateException becomes onError; any other exception from
                // ensureEnabled propagates out of onSuccess.
                try {
                    ((GroMoreManager) configSource.source).ensureEnabled();
                } catch (IllegalStateException ex) {
                    // -2 marks ads disabled, -1 any other failure.
                    int code = -1;
                    // The match is on the exact message text. For example, "Ads are disabled."
                    // gives -2, and any other text or a null message gives -1.
                    if ("Ads are disabled.".equals(ex.getMessage())) {
                        code = -2;
                    }
                    readyListener.onError(code, GroMoreUtils.firstNonBlank(ex.getMessage(), "Ads are disabled."));
                    return;
                }
                readyListener.onReady();
                break;
            default:
                ReadyListener listener = (ReadyListener) bridge.host;
                try {
                    ((GroMoreManager) configSource.source).ensureEnabled();
                } catch (IllegalStateException ex2) {
                    int code2 = -1;
                    if ("Ads are disabled.".equals(ex2.getMessage())) {
                        code2 = -2;
                    }
                    listener.onError(code2, GroMoreUtils.firstNonBlank(ex2.getMessage(), "Ads are disabled."));
                    return;
                }
                listener.onReady();
                break;
        }
    }
}
