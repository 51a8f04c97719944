/*
 * Handles the outcome of one activation report sent by ActivationService. Kind 0 receives the
 * server response, and kind 1 (or any non-zero kind) receives the error. Both read the same
 * SlotBinding for the listener, the report key and the preferences bridge. On a 200 response it
 * marks the key as reported and clears its pending time. On a null response, another code or an
 * error, it hands a code and message to ActivationReporter.reportFailure.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Consumer;

public final class ActivationResponseConsumer implements Consumer {
    public final int kind;
    public final SlotBinding reporter;

    public ActivationResponseConsumer(SlotBinding state, int kind) {
        this.kind = kind;
        this.reporter = state;
    }

    @Override
    public final void accept(Object localSlot) {
        // The kind chosen at construction decides how localSlot is cast, so a kind-0 instance
        // given a Throwable, or any other kind given a response, fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                ReportBatchApi.ApiResponse response = (ReportBatchApi.ApiResponse) localSlot;
                SlotBinding state = this.reporter;
                AdLog.debugBodyLog(response, "GroMoreActivation", "Activation response");
                AutoActivationCallback listener = state.listener;
                if (response == null) {
                    // A null response carries no server code, so it is reported with -1, the same
                    // code the error branch uses.
                    ActivationReporter.reportFailure(
                            listener, -1, "activation response is null");
                    return;
                }

                int code = response.code;
                String message = response.message;
                // Any code other than 200 is a failure even when data is present. For example, a
                // 500 reaches the listener as 500, with the server message and the fallback text
                // passed to firstTrimmedOrEmpty.
                if (code != 200) {
                    String errorMessage =
                            GroMoreUtils.firstTrimmedOrEmpty(message, "activation report failed");
                    ActivationReporter.reportFailure(listener, code, errorMessage);
                    return;
                }

                AdBridge initializer = state.reporter.callback;
                String reportKey = state.key;
                // The preferences sit two bridges deep, the same lookup reportActivation uses.
                // With no inner bridge nothing is recorded, and the success path still logs.
                AdBridge recorder = (AdBridge) initializer.host;
                if (recorder != null) {
                    SharedPreferences prefs = (SharedPreferences) recorder.host;
                    if (prefs != null) {
                        prefs
                                .edit()
                                .putString("activation_report_key", reportKey)
                                .apply();
                    }

                    prefs = (SharedPreferences) recorder.host;
                    if (prefs != null) {
                        prefs
                                .edit()
                                .putBoolean("activation_reported", true)
                                .apply();
                    }

                    prefs = (SharedPreferences) recorder.host;
                    if (prefs != null) {
                        prefs
                                .edit()
                                .putBoolean("reported_" + reportKey, true)
                                .apply();
                    }
                }

                AdBridge cleaner = (AdBridge) initializer.host;
                if (cleaner != null) {
                    SharedPreferences prefs = (SharedPreferences) cleaner.host;
                    // The writes above use apply(), which updates the in-memory SharedPreferences
                    // at once. This read therefore already sees the key just stored, so the shared
                    // pending time is removed as well as the per-key one.
                    if (reportKey.equals(
                            prefs != null ? prefs.getString("activation_report_key", null) : null)) {
                        prefs = (SharedPreferences) cleaner.host;
                        if (prefs != null) {
                            prefs.edit().remove("activation_pending_time").apply();
                        }
                    }

                    prefs = (SharedPreferences) cleaner.host;
                    if (prefs != null) {
                        prefs
                                .edit()
                                .remove("pending_activation_time_" + reportKey)
                                .apply();
                    }
                }

                ReportBatchApi.BatchResult dataObject = response.data;
                String dataMessage =
                        dataObject != null
                                ? GroMoreUtils.firstTrimmedOrEmpty(dataObject.message, message)
                                : message;
                GroMoreUtils.firstTrimmedOrEmpty(dataMessage, "activation report success");
                System.currentTimeMillis();
                AdLog.info(
                        "GroMoreActivation", "Auto activation success. source=" + "network");
                return;
            }
            default: {
                Throwable error = (Throwable) localSlot;
                SlotBinding state = this.reporter;
                String errorMessage = error != null ? error.getMessage() : "activation report failed";
                ActivationReporter.reportFailure(state.listener, -1, errorMessage);
                return;
            }
        }
    }
}
