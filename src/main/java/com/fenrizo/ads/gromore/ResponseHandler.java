/*
 * Acts as one RxJava consumer for three roles chosen by kind. Kind 0 reads an activation response,
 * kind 1 reads an activation error, and any other kind reads a feedback response. The kind also
 * fixes what target and context hold, so the casts in accept depend on the matching constructor
 * arguments.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import ad.compliance.AdBridge;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles activation responses (kind 0), activation errors (kind 1) and feedback responses (other kinds).
 */
public final class ResponseHandler implements Consumer {
    public final int kind;
    /**
     * An AutoActivator for kinds 0 and 1; an AdConfig for feedback.
     */
    public final Object target;
    /**
     * The endpoint string for kinds 0 and 1; the AdBridge callback for feedback.
     */
    public final Object context;

    public ResponseHandler(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    /**
     * Builds the kind-1 error consumer; argument order differs from the general constructor.
     */
    public ResponseHandler(String endpoint, AutoActivator sender) {
        this.kind = 1;
        this.context = endpoint;
        this.target = sender;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                ReportBatchApi.ApiResponse response = (ReportBatchApi.ApiResponse) value;
                AdLog.debugBodyLog(response, "GroMoreActivation", "Activation response");
                AutoActivator sender = (AutoActivator) target;
                String endpoint = (String) context;
                // A null body is reported as a failure with code -1.
                if (response == null) {
                    ActivationReporter.reportFailure(sender, -1, "activation response is null");
                } else if (response.code == 200) {
                    AdLog.info("GroMoreActivation", "Activation report success. code=" + response.code);
                    ReportBatchApi.BatchResult summary = response.data;
                    GroMoreUtils.firstNonBlank(summary != null
                            ? GroMoreUtils.firstNonBlank(summary.message, response.message)
                            : response.message, "activation report success");
                    System.currentTimeMillis();
                    String reportSourceLabel = "network";
                    String message = "Auto activation supplement success. source=" + reportSourceLabel;
                    AdLog.infoIf("GroMoreActivation", sender.config, message);
                } else {
                    AdLog.warn("GroMoreActivation", "Activation report non-200. endpoint=" + AdLog.redactUrl(endpoint) + ", code=" + response.code);
                    ActivationReporter.reportFailure(sender, response.code, GroMoreUtils.firstNonBlank(response.message, "activation report failed"));
                }
                return;
            }
            case 1: {
                Throwable error = (Throwable) value;
                AdLog.warnWithError("GroMoreActivation", "Activation report throwable. endpoint=".concat(AdLog.redactUrl((String) context)), error);
                // A null throwable falls back to a fixed message, but a throwable whose message is
                // null passes null on.
                String errMsg = error != null ? error.getMessage() : "activation report failed";
                ActivationReporter.reportFailure((AutoActivator) target, -1, errMsg);
                return;
            }
            default: {
                FeedbackApi.ApiResponse result = (FeedbackApi.ApiResponse) value;
                // The response body is logged only when the config enables logging.
                if (AdLog.isEnabledFor((AdConfig) target)) {
                    Log.d("GroMoreFeedback", AdLog.orEmpty("Feedback response") + " body=" + AdLog.toJson(result));
                }

                AdBridge callback = (AdBridge) context;
                if (result == null) {
                    FeedbackDispatcher.onSubmitFailed(callback, -1, "feedback response is null");
                    return;
                }

                // On 200 the response data is wrapped in a new AdBridge and handed to the callback
                // on the main thread; other codes go to onSubmitFailed.
                if (result.code == 200) {
                    GroMoreUtils.firstTrimmedOrEmpty(result.message, "feedback submit success");
                    Object feedbackId = result.data;
                    System.currentTimeMillis();
                    AdBridge onSuccessCallback = new AdBridge(feedbackId);
                    FeedbackDispatcher.postToMain(new GroMoreTaskRunnable(callback, onSuccessCallback));
                } else {
                    FeedbackDispatcher.onSubmitFailed(callback, result.code, GroMoreUtils.firstTrimmedOrEmpty(result.message, "feedback submit failed"));
                }
                return;
            }
        }
    }
}
