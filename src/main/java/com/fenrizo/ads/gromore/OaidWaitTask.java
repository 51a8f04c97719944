/*
 * Sends the ad-switch request, first waiting a bounded time for the OAID when one can be fetched.
 * The config comes from a fresh AppEnvironment. When its token is non-blank, UmengBootstrap is
 * asked for the OAID with a callback that counts down a latch, and the thread blocks on that
 * latch. After a timeout, an interrupt or any other error inside that block, the request is still
 * sent.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs on thread "GroMore-OAID-AdSwitch": waits up to 5000 ms for the Umeng OAID (only when a
 * Umeng key is configured), then sends the ad-switch request with or without it.
 */
public final class OaidWaitTask implements Runnable {
    public final Context context;
    public final AdRequestConfig requestConfig;
    public final AdRequest criticalBridge;
    public final AdRequest backgroundBridge;

    public OaidWaitTask(Context context, AdRequestConfig requestConfig, AdRequest criticalBridge, AdRequest backgroundBridge) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.criticalBridge = criticalBridge;
        this.backgroundBridge = backgroundBridge;
    }

    @Override
    public final void run() {
        AdConfig config = (AdConfig) AppEnvironment.create(context, false).deviceSource;
        if (GroMoreUtils.trimToNull(config == null ? null : config.token) != null) {
            CountDownLatch latch = new CountDownLatch(1);
            try {
                // The callback wraps the shared state holder's callback with a throwaway applied
                // flag, because this task only waits for the latch and does not check whether a
                // value arrived.
                UmengBootstrap.requestOaid(context, config, new OnceActivationCallback(GroMoreSdk.stateHolder.callback,
                        new AtomicBoolean(false), context, config, latch));
                if (!latch.await(5000L, TimeUnit.MILLISECONDS)) {
                    AdLog.warnIf("GroMoreAdSwitch", config, "Wait OAID timeout; ad switch continues without it.");
                }
            } catch (InterruptedException exception) {
                // Interrupt status is restored, but the switch request below still goes out.
                Thread.currentThread().interrupt();
            } catch (Throwable throwable) {
                AdLog.warnWithErrorIf("GroMoreAdSwitch", config, "Wait OAID failed; ad switch continues without it.", throwable);
            }
        }
        AdSwitchRequester.requestSwitch(context, requestConfig, criticalBridge, backgroundBridge);
    }
}
