/*
 * Does the work of a revenue flush job. It reads the current AdConfig and, if none is set yet,
 * finishes the job and asks the system to reschedule. Otherwise it builds a RevenueReporter from
 * the shared uploader resources, flushes pending reports, and posts a BackgroundTask on the
 * service's main handler 10 seconds later with the same job parameters.
 */
package com.fenrizo.ads.gromore;

import android.app.job.JobParameters;
import android.content.Context;

/**
 * Flushes pending revenue reports for {@link RevenueFlushJobService}, then posts a delayed follow-up task.
 */
public final class RevenueFlushRunnable implements Runnable {
    public final RevenueFlushJobService service;
    public final JobParameters jobParams;

    public RevenueFlushRunnable(RevenueFlushJobService service, JobParameters jobParams) {
        this.service = service;
        this.jobParams = jobParams;
    }

    @Override
    public final void run() {
        RevenueFlushJobService s = this.service;
        JobParameters params = this.jobParams;
        Context context = s.getApplicationContext();
        GroMoreManager manager = GroMoreSdk.stateHolder.request;
        AdConfig config;
        // The config is read under the manager's monitor.
        synchronized (manager) {
            config = manager.config;
        }
        if (config == null) {
            // 还没有配置时让系统稍后重新调度
            s.jobFinished(params, true);
            return;
        }

        ImpressionApi uploadService = RealtimeRevenueReporter.uploadService;
        // A fresh reporter is built on each run around the shared executor, pending store,
        // scheduler and callbacks; retry delays are normalized from
        // RevenueReporter.RETRY_DELAYS_MS.
        RevenueReporter reporter = new RevenueReporter(
                config,
                RevenueUploader.uploadExecutor,
                RevenueUploader.getPendingStore(context),
                RevenueUploader.scheduler,
                RevenueUploader.ioCallbacks,
                SampleWeights.normalizeSamples(RevenueReporter.RETRY_DELAYS_MS),
                new ContextHolder(context, 0),
                new ContextHolder(context, 2)
        );
        // The job is not finished here; the job parameters go on to the delayed task.
        reporter.flushPending(null);

        s.mainHandler.postDelayed(new BackgroundTask(s, params, context, 1), 10000L);
    }
}
