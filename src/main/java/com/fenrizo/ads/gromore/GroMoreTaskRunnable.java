/*
 * Runnable whose work depends on the constructor that built it. Kind 0 clears a RevenueReporter's
 * retryScheduled flag under the reporter's monitor and then calls flushPending(null). Kind 1
 * treats the bridge's host as a FeedbackActivity and posts a DispatchRunnable of kind 6 to its UI
 * thread, and it logs any failure instead of rethrowing it.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;
import ad.compliance.DispatchRunnable;

import android.app.Activity;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;

public final class GroMoreTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public GroMoreTaskRunnable(RevenueReporter reporter) {
        this.kind = 0;
        this.target = reporter;
    }

    /**
     * Only the first bridge is kept; the second argument is ignored.
     */
    public GroMoreTaskRunnable(AdBridge bridge, AdBridge source) {
        this.kind = 1;
        this.target = bridge;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Clear the retry flag, then flush queued uploads.
                RevenueReporter revenueReporter = (RevenueReporter) target;
                synchronized (revenueReporter) {
                    revenueReporter.retryScheduled = false;
                }
                revenueReporter.flushPending(null);
                break;
            default:
                AdBridge bridge = (AdBridge) target;
                try {
                    // A host that is not a FeedbackActivity throws ClassCastException, which the
                    // catch below logs.
                    Activity feedbackActivity = (FeedbackActivity) bridge.host;
                    feedbackActivity.runOnUiThread(new DispatchRunnable(6, feedbackActivity));
                } catch (Throwable th) {
                    AdLog.warnWithError("GroMoreFeedback", "Feedback success listener failed.", th);
                }
                break;
        }
    }
}
