package com.fenrizo.ads.gromore;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

/**
 * Backup flush of pending revenue uploads (job 241077549); the job finishes 10 s after the flush.
 */
public final class RevenueFlushJobService extends JobService {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean onStartJob(JobParameters params) {
        mainHandler.post(new RevenueFlushRunnable(this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
