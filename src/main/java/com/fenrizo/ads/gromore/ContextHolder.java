package com.fenrizo.ads.gromore;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * The application context a revenue reporter uses: kind 0 for the network check, kind 2 for the
 * backup flush job.
 */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }

    /**
     * Cancels the backup flush job 241077549; failures are ignored.
     */
    public final void cancelJob() {
        try {
            JobScheduler scheduler = context == null ? null : (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.cancel(241077549);
            }
        } catch (Throwable ignored) {
        }
    }
}
