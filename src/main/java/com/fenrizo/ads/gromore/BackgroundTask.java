/*
 * Runs one of three background jobs, chosen by taskType, on whatever thread executes it. Type 0
 * flushes pending realtime revenue through a newly built RevenueReporter. Type 1 finishes a
 * revenue flush job and decides whether it should run again. Type 2, also used for any other
 * value, waits for an OAID and then starts automatic activation. The meaning of payload and target
 * depends on the type and run casts them to match, so the constructor arguments must fit the type.
 */
package com.fenrizo.ads.gromore;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Context context;
    public final Object target;

    /**
     * General constructor: scheduler is stored as target and controller as payload; type 0 expects
     * an AdConfig or null plus a reason String, and type 1 expects a RevenueFlushJobService plus
     * its JobParameters.
     */
    public BackgroundTask(Object scheduler, Object controller, Context context, int taskType) {
        this.taskType = taskType;
        this.target = scheduler;
        this.payload = controller;
        this.context = context;
    }

    /**
     * Always builds a type 2 auto-activation task.
     */
    public BackgroundTask(RequestCallbackPair requestData, Context context, AdConfig config) {
        this.taskType = 2;
        this.payload = requestData;
        this.context = context;
        this.target = config;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (taskType) {
            case 0: {
                String message = "Flush realtime revenue pending. reason=".concat((String) payload);
                AdConfig revenueConfig = (AdConfig) target;
                AdLog.debugIf("GroMoreRevenue", revenueConfig, message);
                // With no config only the debug log line runs; the reporter shares the upload
                // executor, pending store, switch holder and callbacks kept by
                // RealtimeRevenueReporter.
                if (revenueConfig != null) {
                    new RevenueReporter(revenueConfig, RealtimeRevenueReporter.uploadExecutor,
                            RealtimeRevenueReporter.getPendingStore(context), RealtimeRevenueReporter.switchHolder,
                            RealtimeRevenueReporter.ioCallbacks, SampleWeights.normalizeSamples(RevenueReporter.RETRY_DELAYS_MS),
                            new ContextHolder(context, 0), new ContextHolder(context, 2)).flush(null);
                }
                break;
            }
            case 1: {
                JobService service = (RevenueFlushJobService) target;
                // Reschedule unless the pending store is known to be empty.
                boolean reschedule = true;
                try {
                    // If reading the snapshot throws, reschedule stays true, so a failed read
                    // still asks for the job to run again.
                    reschedule = !RealtimeRevenueReporter.getPendingStore(context).snapshot().isEmpty();
                } catch (Throwable ignored) {
                }
                // Passing true to jobFinished asks the job scheduler to run the job again under
                // its backoff policy.
                service.jobFinished((JobParameters) payload, reschedule);
                break;
            }
            case 2:
            default: {
                RequestCallbackPair requestData = (RequestCallbackPair) payload;
                AtomicBoolean requestLogged = new AtomicBoolean(false);
                AtomicBoolean requestTrackLogged = new AtomicBoolean(false);
                AtomicReference<String> resolvedOaid = new AtomicReference<String>();
                AtomicReference<String> callbackOaid = new AtomicReference<String>();
                // The latch is handed to OaidActivationCallback along with callbackOaid; the wait
                // below ends early only when its count reaches zero.
                CountDownLatch callbackLatch = new CountDownLatch(1);
                Object stateLock = UmengBootstrap.stateLock;
                AdConfig config = (AdConfig) target;

                // The OAID is requested only when the config has a non-blank token; without one,
                // only a cached OAID is tried and no retry is scheduled.
                if (GroMoreUtils.trimToNull(config == null ? null : config.token) != null) {
                    AdLog.infoIf("GroMoreActivation", config,
                            "Waiting up to 5000ms for OAID before auto activation.");
                    try {
                        UmengBootstrap.requestOaid(context, config,
                                new OaidActivationCallback(requestData, context, config, callbackOaid, callbackLatch,
                                        requestLogged, resolvedOaid, requestTrackLogged));
                        // await returns false once 5000 ms pass without a count-down; the cached
                        // OAID is then applied, and a retry is scheduled only when none is cached.
                        if (!callbackLatch.await(5000L, TimeUnit.MILLISECONDS)) {
                            String cachedOaid = requestData.callback.applyCachedOaid(
                                    context,
                                    config,
                                    "activation_timeout");
                            if (cachedOaid != null) {
                                AdLog.warnIf("GroMoreOaid", config,
                                        "Wait OAID timeout; using cached OAID. oaid="
                                                .concat(GroMoreUtils.logSafeValue(config, cachedOaid)));
                            } else {
                                AdLog.warnIf("GroMoreOaid", config,
                                        "Wait OAID timeout; no cached OAID available.");
                                requestData.callback.scheduleOaidRetry(context, config, "activation_timeout");
                            }
                        }
                    } catch (InterruptedException exception) {
                        // Restores the interrupt flag that await cleared, so code further up this
                        // thread still sees the interruption.
                        Thread.currentThread().interrupt();
                        String cachedOaid = requestData.callback.applyCachedOaid(
                                context,
                                config,
                                "activation_interrupted");
                        AdLog.warnWithErrorIf("GroMoreOaid", config,
                                "Wait OAID interrupted; using cached OAID. oaid="
                                        .concat(GroMoreUtils.logSafeValue(config, cachedOaid)),
                                exception);
                        if (cachedOaid == null) {
                            requestData.callback.scheduleOaidRetry(context, config, "activation_interrupted");
                        }
                    } catch (Throwable throwable) {
                        // Any other failure from requestOaid or the wait is handled like the
                        // timeout, each case with its own reason string.
                        String cachedOaid = requestData.callback.applyCachedOaid(
                                context,
                                config,
                                "activation_error");
                        AdLog.warnWithErrorIf("GroMoreOaid", config,
                                "Wait OAID failed; using cached OAID. oaid="
                                        .concat(GroMoreUtils.logSafeValue(config, cachedOaid)),
                                throwable);
                        if (cachedOaid == null) {
                            requestData.callback.scheduleOaidRetry(context, config, "activation_error");
                        }
                    }
                } else {
                    String cachedOaid = requestData.callback.applyCachedOaid(
                            context,
                            config,
                            "umeng_not_configured");
                    if (cachedOaid != null) {
                        AdLog.warnIf("GroMoreOaid", config,
                                "Umeng OAID not requested; using cached OAID. oaid="
                                        .concat(GroMoreUtils.logSafeValue(config, cachedOaid)));
                    } else {
                        AdLog.warnIf("GroMoreOaid", config,
                                "Umeng OAID not requested; no cached OAID available.");
                    }
                }
                // An OAID delivered through the callback wins over the one the request reads from
                // config; the choice is also stored in resolvedOaid, which the callback holds.
                String selectedOaid = GroMoreUtils.firstNonEmpty(callbackOaid.get(),
                        requestData.request.readOaid(config));
                resolvedOaid.set(selectedOaid);
                if (selectedOaid != null) {
                    AdLog.infoIf("GroMoreActivation", config,
                            "Auto activation starts with OAID. oaid="
                                    .concat(GroMoreUtils.logSafeValue(config, selectedOaid)));
                } else {
                    AdLog.warnIf("GroMoreActivation", config,
                            "Auto activation starts without OAID after waiting.");
                }
                // Activation starts whether or not an OAID was found.
                ActivationInput.Element metadata = new ActivationInput.Element(1);
                ActivationService.reportActivation(context, new ActivationInput.Element(metadata),
                        new AutoActivationCallback());
                // requestLogged, shared with the callback, is set only after reportActivation has
                // been called.
                requestLogged.set(true);
                break;
            }
        }
    }
}
