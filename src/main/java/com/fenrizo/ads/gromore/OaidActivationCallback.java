/*
 * Delivers an OAID result for one activation flow, using atomics that other code shares and reads.
 * It first resolves the OAID through the owner's callback, stores the result and releases the
 * latch, whether or not an activation is pending. If an activation is still pending and the
 * resolved OAID is non-blank and differs from the one already activated, it builds one
 * supplemental activation request. It sends that request on the IO scheduler, with ResponseHandler
 * kinds 0 and 1 as the success and error consumers.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Applies the OAID delivered by Umeng; if activation is pending and the OAID differs from the one
 * already reported, sends a single supplemental activation.
 */
public final class OaidActivationCallback implements StringCallback {
    public final RequestCallbackPair owner;
    public final Context context;
    public final AdConfig config;
    public final AtomicReference<String> oaidResult;
    public final CountDownLatch oaidLatch;
    public final AtomicBoolean activationPending;
    public final AtomicReference<String> activatedOaid;
    public final AtomicBoolean supplementSent;

    public OaidActivationCallback(
            RequestCallbackPair owner,
            Context context,
            AdConfig config,
            AtomicReference<String> oaidResult,
            CountDownLatch oaidLatch,
            AtomicBoolean activationPending,
            AtomicReference<String> activatedOaid,
            AtomicBoolean supplementSent
    ) {
        this.owner = owner;
        this.context = context;
        this.config = config;
        this.oaidResult = oaidResult;
        this.oaidLatch = oaidLatch;
        this.activationPending = activationPending;
        this.activatedOaid = activatedOaid;
        this.supplementSent = supplementSent;
    }

    @Override
    public final void onResult(String oaid) {
        // The resolved value, which may differ from the raw argument or be null, is what gets
        // stored and compared below.
        String resolved = owner.callback.resolveOaid(context, config, oaid);
        oaidResult.set(resolved);
        // Counted down before any early return, so threads waiting on the latch are released even
        // when no supplement is sent.
        oaidLatch.countDown();
        if (!activationPending.get()) {
            return;
        }

        String activatedOaidValue = activatedOaid.get();
        String current = GroMoreUtils.trimToNull(resolved);
        // A blank resolved OAID gives nothing new to report.
        if (current == null) {
            return;
        }
        String activated = GroMoreUtils.trimToNull(activatedOaidValue);
        // Equal after trimming means the activation already carried this OAID; for example,
        // activated " abc" and resolved "abc" match, and nothing is sent.
        if (activated != null && current.equals(activated)) {
            return;
        }
        // Only the first callback to flip the shared flag sends, so concurrent or repeated OAID
        // results produce at most one supplement.
        if (supplementSent.compareAndSet(false, true)) {
            AdLog.infoIf("GroMoreActivation", config, "OAID arrived after auto activation; sending supplemental activation. oaid=".concat(GroMoreUtils.logSafeValue(config, resolved)));
            String supplementOaid = GroMoreUtils.trimToNull(resolved);
            if (supplementOaid != null) {
                ActivationInput.Element info = new ActivationInput.Element(1);
                info.oaid = supplementOaid;
                ActivationInput.Element infoCopy = new ActivationInput.Element(info);
                AutoActivator sender = new AutoActivator(config);
                ReportBatchApi api = ActivationService.activationService;
                Context appContext = context.getApplicationContext();
                // Without an application context the failure is reported with code -1 and no
                // request is built.
                if (appContext == null) {
                    ActivationReporter.reportFailure(sender, -1, "context == null");
                    return;
                }
                AppEnvironment environment = AppEnvironment.create(appContext, true);
                RevenueRecord request = new ActivationBuilder(environment).buildRequest(infoCopy, null, true);
                String error = request.payload;
                // A non-null payload on the built request is treated as an error message, and the
                // send is abandoned.
                if (error != null) {
                    ActivationReporter.reportFailure(sender, -1, error);
                    return;
                }
                String endpoint = request.key;
                AdLog.info("GroMoreActivation", "Report activation. endpoint=" + AdLog.redactUrl(endpoint)
                        + ", firstLaunchMode=false");
                ReportBatchApi.BatchRequest body = request.batch;
                AdLog.debugRequestLog(body, "GroMoreActivation", "Activation request");
                Single<ReportBatchApi.ApiResponse> single = api.reportBatch(endpoint, body);
                Set activeSubscriptions = ApiClient.active;
                // Success responses go to kind 0 and throwables go to the kind-1 constructor. Both
                // carry the sender and the endpoint, so they can report failures and log.
                ApiClient.subscribe(single.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                        new ResponseHandler(0, sender, endpoint), new ResponseHandler(endpoint, sender));
            }
        }
    }
}
