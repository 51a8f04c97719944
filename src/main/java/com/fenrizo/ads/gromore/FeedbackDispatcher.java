/*
 * Reports feedback submission failures by logging the HTTP code and handing a FeedbackRunnable,
 * built from the bridge, code, message and the constant 2, to postToMain. postToMain runs a task
 * inline when already on the main thread and otherwise posts it to the main looper.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

import feedback.FeedbackRunnable;

import android.os.Handler;
import android.os.Looper;

public abstract class FeedbackDispatcher {
    public static final FeedbackApi feedbackService = ApiClient.create(FeedbackApi.class);


    /**
     * 处理FeedbackSubmit失败回调
     */
    public static void onSubmitFailed(AdBridge adBridge, int httpCode, String message) {
        // The message passes through GroMoreUtils.orDefault with a fixed fallback text before it
        // reaches the runnable.
        String base = GroMoreUtils.orDefault(message, "feedback submit failed");
        String msg = base;
        AdLog.warn("GroMoreFeedback", "Feedback submit failed. code=" + httpCode);

        // 切回主线程通知失败结果
        postToMain(new FeedbackRunnable(adBridge, httpCode, msg, 2));
    }

    public static void postToMain(Runnable task) {
        // Any throwable from running or posting the task is caught and logged, so callers never
        // see it.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                // Handler.post returns false when the main looper is quitting; the task is then
                // dropped and only a warning is logged.
                boolean ok = new Handler(Looper.getMainLooper()).post(task);
                if (!ok) {
                    AdLog.warn("GroMoreFeedback", "Feedback listener dispatch failed.");
                }
            }
        } catch (Throwable e) {
            AdLog.error("GroMoreFeedback", "Feedback listener dispatch failed.", e);
        }
    }
}
