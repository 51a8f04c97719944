/*
 * One Consumer class serves three RxJava callbacks, chosen by kind. Kind 0 handles a realtime
 * revenue response, kind 1 a revenue upload error, and any other kind a feedback submit error.
 * payload carries the context each case needs: an EntryBundle for kinds 0 and 1, an AdBridge
 * otherwise.
 */
package com.fenrizo.ads.gromore;

import retrofit2.HttpException;

import ad.compliance.AdBridge;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public final int kind;
    public final Object payload;

    public ResponseConsumer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                ImpressionApi.ImpressionResponse response = (ImpressionApi.ImpressionResponse) value;
                EntryBundle holder = (EntryBundle) payload;
                RevenueReporter reporter = holder.reporter;
                if (AdLog.isDebugEnabled(reporter.logTag)) {
                    Log.d("GroMoreRevenue",
                            AdLog.orEmpty("Realtime revenue response") + " body=" + AdLog.describeBody(response));
                }
                EntryPayload item = holder.config;
                RequestIdGenerator entry = holder.entry;
                // Only a non-null response with code 200 counts as success. The entry is then
                // marked succeeded and released, and the flush job is cancelled once nothing
                // remains queued. Any other code, or a null response, goes to scheduleRetry with
                // no throwable.
                if (response != null && response.code == 200) {
                    RevenueQueue queue = reporter.queue;
                    queue.markSucceeded(entry);
                    reporter.releaseInFlight(entry);
                    if (queue.snapshot().isEmpty()) {
                        reporter.jobHolder.cancelJob();
                    }
                    AdLog.infoIf(
                            "GroMoreRevenue",
                            reporter.logTag,
                            "Realtime revenue response. endpoint=" + AdLog.redactUrl(item.appId)
                    );
                    return;
                }
                reporter.scheduleRetry(entry, item, null);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) value;
                EntryBundle holder = (EntryBundle) payload;
                EntryPayload item = holder.config;
                // Transport errors are retried with the throwable, so the retry warning log can
                // include it.
                holder.reporter.scheduleRetry(holder.entry, item, throwable);
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                Throwable error = throwable;
                // The reported code is the HTTP status when the error is an HttpException with a
                // positive code, else -1. For example, a 503 response gives 503 and a timeout
                // gives -1. A null error or message falls back to the fixed "feedback submit
                // failed" text.
                boolean isHttpException = error instanceof HttpException;
                int httpErrorCode = -1;
                int errorCode;
                if (isHttpException) {
                    errorCode = ((HttpException) error).code();
                } else {
                    errorCode = -1;
                }
                int code = errorCode;
                int normalizedCode = code > 0 ? code : httpErrorCode;
                String detail = error != null
                        ? GroMoreUtils.orDefault(error.getMessage(), "feedback submit failed")
                        : "feedback submit failed";
                FeedbackDispatcher.onSubmitFailed((AdBridge) payload, normalizedCode, detail);
                break;
            }
        }
    }
}
