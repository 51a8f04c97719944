/*
 * Sends the activation report for an ad slot and keeps its progress in SharedPreferences reached
 * through a nested AdBridge. reportActivation builds the parameters and a report key, and skips
 * the send when the preferences show that key was already reported. Otherwise it reuses a stored
 * pending time, so a retried report keeps its first timestamp. It records the key and pending time
 * before sending, then posts the batch on the io scheduler. The outcome goes to two
 * ActivationResponseConsumer instances that share one SlotBinding.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;

import ad.compliance.AdBridge;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;

public abstract class ActivationService {

    public static final ReportBatchApi activationService =
            ApiClient.create(ReportBatchApi.class);

    /**
     * Logs the failure code and passes only the code to listener.onActivationFailed.
     */
    public static void reportFailure(GroMoreUtils listener, int code, String message) {
        AdLog.warn("GroMoreActivation", "Activation report failed. code=" + code);
        GroMoreUtils.firstNonBlank(message, "activation report failed");
        listener.onActivationFailed(code);
    }

    public static void reportActivation(
            Context context, ActivationInput.Element slotConfig, AutoActivationCallback listener) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            reportFailure(listener, -1, "context == null");
            return;
        }

        AppEnvironment environment = AppEnvironment.create(appContext, true);
        AdBridge stateStore =
                new AdBridge(appContext, 25);
        ActivationBuilder builder = new ActivationBuilder(environment);
        ActivationReporter initializer = new ActivationReporter(stateStore);

        ReportMeta params = builder.buildParams(slotConfig);

        // A non-null errorMessage means the parameters are unusable, so no key is built. The
        // failure text then comes from buildRequest's payload, which holds an error text whenever
        // it is non-null.
        String reportKey =
                params.errorMessage != null
                        ? null
                        : ActivationBuilder.buildKey(
                                params.ritType,
                                params.adKey,
                                params.requestId,
                                params.sdkName);

        if (reportKey == null) {
            ActivationReporter.reportFailure(
                    listener, -1, builder.buildRequest(slotConfig, null, false).payload);
            return;
        }

        // The inner bridge holds the preferences with the stored report state.
        AdBridge lastKey =
                (AdBridge) stateStore.host;
        boolean alreadyReported;
        if (lastKey != null) {
            SharedPreferences prefs = (SharedPreferences) lastKey.host;
            // && binds tighter than ||, so the key counts as reported in two cases: it is the
            // stored shared key and activation_reported is true, or its own reported_ flag is
            // true. For example, if stored key A is reported and the current key is B with no
            // reported_B, B is still sent.
            alreadyReported =
                    reportKey.equals(
                                            prefs != null
                                                    ? prefs.getString("activation_report_key", null)
                                                    : null)
                                    && prefs != null
                                    && prefs.getBoolean("activation_reported", false)
                            || prefs != null
                                    && prefs.getBoolean("reported_" + reportKey, false);
        } else {
            alreadyReported = false;
        }

        if (alreadyReported) {
            AdLog.info("GroMoreActivation", "Activation report skipped.");
            String message =
                    GroMoreUtils.firstTrimmedOrEmpty("already_reported", "activation skipped");
            System.currentTimeMillis();
            AdLog.info("GroMoreActivation", "Auto activation skipped. message=" + message);
            return;
        }

        // Prefer the shared pending time when it belongs to this key, else the per-key one.
        Long timestamp = null;
        if (lastKey != null) {
            SharedPreferences prefs = (SharedPreferences) lastKey.host;
            if (reportKey.equals(
                    prefs != null ? prefs.getString("activation_report_key", null) : null)) {
                long pendingTime =
                        prefs != null ? prefs.getLong("activation_pending_time", -1L) : -1L;
                if (pendingTime > 0L) {
                    timestamp = pendingTime;
                }
            }
            if (timestamp == null) {
                long keyedTime =
                        prefs != null
                                ? prefs.getLong("pending_activation_time_" + reportKey, -1L)
                                : -1L;
                if (keyedTime > 0L) {
                    timestamp = keyedTime;
                }
            }
        }
        // Missing or implausibly small stored times fall back to now.
        timestamp =
                timestamp == null || timestamp < 1_000_000_000_000L ? null : timestamp;

        // For example, a stored value of 1,700,000,000 is below 1_000_000_000_000 and was dropped
        // above, so the request is built with System.currentTimeMillis().
        RevenueRecord request =
                builder.buildRequest(
                        slotConfig,
                        timestamp == null ? System.currentTimeMillis() : timestamp,
                        false);
        // A non-null payload signals a build error and is passed on as the failure message.
        // Nothing has been written to preferences yet.
        if (request.payload != null) {
            ActivationReporter.reportFailure(listener, -1, request.payload);
            return;
        }

        long requestTime = request.timestampMs;
        // Storing the key and time before the call lets a later run reuse them. A first attempt at
        // time T that fails leaves activation_pending_time at T, so the next attempt with the same
        // key is built with T again. A zero or negative time leaves the stored state untouched.
        if (requestTime > 0 && lastKey != null) {
            SharedPreferences prefs = (SharedPreferences) lastKey.host;
            if (prefs != null) {
                prefs.edit().putString("activation_report_key", reportKey).apply();
            }

            if (prefs != null) {
                prefs.edit().putLong("activation_pending_time", requestTime).apply();
            }

            if (prefs != null) {
                // Resets the shared flag so that an earlier key's success is not read as success
                // for this key, now that this key is the stored one.
                prefs.edit().putBoolean("activation_reported", false).apply();
            }

            if (prefs != null) {
                prefs
                        .edit()
                        .putLong("pending_activation_time_" + reportKey, requestTime)
                        .apply();
            }
        }

        String requestUrl = request.key;
        AdLog.info(
                "GroMoreActivation",
                "Report activation. endpoint="
                        + AdLog.redactUrl(requestUrl)
                        + ", firstLaunchMode=true");
        AdLog.debugBody(request.batch, "GroMoreActivation", "Activation request");
        // The kind-0 consumer takes the response and the kind-1 consumer the Throwable. Both read
        // listener and key from this one SlotBinding.
        SlotBinding state =
                new SlotBinding(initializer, listener, reportKey);

        Single<ReportBatchApi.ApiResponse> body =
                activationService.reportBatch(requestUrl, request.batch);

        Set subscriptions = ApiClient.active;
        ApiClient.subscribe(
                body.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new ActivationResponseConsumer(state, 0),
                new ActivationResponseConsumer(state, 1));
    }
}
