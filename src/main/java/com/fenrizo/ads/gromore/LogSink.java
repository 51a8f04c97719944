/*
 * Coordinates ad-switch refreshes through a shared INSTANCE. init must run first: it stores the
 * context and config and starts a HandlerThread whose Handler receives refreshTask, and until then
 * every scheduling call is skipped. scheduleRefresh debounces triggers by reposting refreshTask
 * 750 ms later, while runActivation gathers a device snapshot, decides whether a switch request is
 * needed and marks one in flight. During a request, new triggers are kept as a single pending
 * reason, which clearInFlight hands back to scheduleRefresh. The mutable state is read and written
 * under lock.
 */
package com.fenrizo.ads.gromore;

import app.wifi.ui.DispatchRunnable;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public final class LogSink {
    public static final LogSink INSTANCE = new LogSink();
    private static final long REFRESH_DELAY_MS = 750L;
    private static final int REASON_MAX_LENGTH = 80;

    public final Object lock = new Object();
    public final DispatchRunnable refreshTask = new DispatchRunnable(18, this);

    public Context appContext;
    public AdConfig config;
    public DeviceSnapshot currentActivation;
    public HandlerThread schedulerThread;
    public Handler handler;
    public boolean started;
    public boolean pending;
    public String pendingReason;
    public String scheduledReason;
    public boolean inFlight;

    /**
     * Falls back to "unknown", turns CR and LF into spaces so each reason stays on one log line,
     * and cuts it to 80 characters; a 100-character reason keeps only its first 80.
     */
    public static String sanitizeReason(String reason) {
        String normalized = GroMoreUtils.firstTrimmedOrEmpty(reason, "unknown")
                .replace('\n', ' ')
                .replace('\r', ' ');
        if (normalized.length() <= REASON_MAX_LENGTH) {
            return normalized;
        }
        return normalized.substring(0, REASON_MAX_LENGTH);
    }

    public static void logRefresh(String reason, boolean changed, boolean skipped,
                                  boolean inFlight, boolean pending) {
        AdLog.info("GroMoreAdSwitch", "Ad switch refresh. reason=" + sanitizeReason(reason)
                + ", changed=" + changed
                + ", skipped=" + skipped
                + ", inFlight=" + inFlight
                + ", pending=" + pending);
    }

    // Debounces refresh requests onto the scheduler thread.
    /** The deferred logger's name for {@link #scheduleRefresh}. */
    public final void accept(String reason) {
        scheduleRefresh(reason);
    }

    public final void scheduleRefresh(String reason) {
        String normalizedReason = sanitizeReason(reason);
        try {
            Handler targetHandler;
            boolean currentInFlight;
            boolean skipped;
            synchronized (lock) {
                targetHandler = handler;
                currentInFlight = inFlight;
                if (!started || targetHandler == null || appContext == null) {
                    skipped = true;
                    logRefresh(normalizedReason, false, skipped, currentInFlight, pending);
                    return;
                }
                // During a request only the latest reason is kept, so three triggers while in
                // flight lead to one later refresh carrying the last reason.
                if (currentInFlight) {
                    pending = true;
                    pendingReason = normalizedReason;
                    skipped = true;
                    logRefresh(normalizedReason, false, skipped, true, true);
                    return;
                }
                scheduledReason = normalizedReason;
            }
            // Removing the earlier post before reposting makes triggers less than 750 ms apart
            // collapse into one run, 750 ms after the last; the handler is used outside the lock.
            targetHandler.removeCallbacks(refreshTask);
            targetHandler.postDelayed(refreshTask, REFRESH_DELAY_MS);
            logRefresh(normalizedReason, false, false, false, false);
        } catch (Throwable ignored) {
            // Refresh failures are ignored.
        }
    }

    public final void runActivation(String reason) {
        String normalizedReason = sanitizeReason(reason);
        try {
            Context context;
            AdConfig currentConfig;
            synchronized (lock) {
                if (!started || appContext == null) {
                    logRefresh(normalizedReason, false, true, inFlight, pending);
                    return;
                }
                if (inFlight) {
                    pending = true;
                    pendingReason = normalizedReason;
                    logRefresh(normalizedReason, false, true, true, true);
                    return;
                }
                context = appContext;
                currentConfig = config;
            }

            // Device information is collected outside the lock, so the started state is checked
            // again afterwards.
            DeviceSnapshot device = GroMoreUtils.collectDeviceInfo(context, currentConfig);
            DeviceSnapshot nextActivation = new DeviceSnapshot(
                    device.packageName,
                    device.versionName,
                    device.androidId,
                    device.oaid,
                    device.brand,
                    device.manufacturer,
                    device.model,
                    device.osVersion);
            synchronized (lock) {
                if (!started || appContext == null) {
                    logRefresh(normalizedReason, false, true, inFlight, pending);
                    return;
                }
                // A null baseline counts as changed, so the first run after start always proceeds.
                boolean changed = currentActivation == null || !currentActivation.equals(nextActivation);
                boolean sdkReady = GroMoreSdk.isConsentReady();
                boolean addNetworkAware = "network".equals(normalizedReason) || "foreground".equals(normalizedReason);
                // Unchanged device state is skipped unless the SDK is ready or the trigger forces a refresh.
                if (!changed && !sdkReady && !addNetworkAware) {
                    logRefresh(normalizedReason, false, true, inFlight, pending);
                    return;
                }
                // The new snapshot becomes the baseline and inFlight is set before the request
                // starts, so triggers arriving during it become pending instead of starting a
                // second request.
                currentActivation = nextActivation;
                inFlight = true;
            }

            logRefresh(normalizedReason, true, false, true, false);
            AdSwitchRequester.requestSwitchWhenReady(context,
                    GroMoreUtils.buildSwitchRequest(context, currentConfig, device),
                    null,
                    new AdRequest(19, this, normalizedReason));
        } catch (Throwable ignored) {
            // Any failure, including one thrown by requestSwitchWhenReady, clears the in-flight
            // flag and replays a pending reason so refreshes do not stay blocked.
            clearInFlight(normalizedReason);
        }
    }

    /** The refresh runnable's name for {@link #clearInFlight}. */
    public final void notifyFailure(String reason) {
        clearInFlight(reason);
    }

    /**
     * Hands any pending reason to scheduleRefresh and clears it.
     */
    public final void clearInFlight(String reason) {
        try {
            boolean hadPending;
            String nextReason;
            // The flag and the pending reason are taken and reset together under the lock;
            // scheduleRefresh then runs after the lock is released.
            synchronized (lock) {
                inFlight = false;
                hadPending = pending;
                nextReason = pendingReason;
                pending = false;
                pendingReason = null;
            }
            logRefresh(reason, false, true, false, hadPending);
            if (hadPending) {
                scheduleRefresh(nextReason);
            }
        } catch (Throwable ignored) {
            // Failures while clearing the in-flight state are ignored.
        }
    }

    /**
     * Stores a copy of device as the comparison baseline, so a later runActivation with an equal
     * snapshot counts as unchanged; a null device ends in the catch and changes nothing.
     */
    public final void updateActivation(DeviceSnapshot device) {
        try {
            synchronized (lock) {
                currentActivation = new DeviceSnapshot(
                        device.packageName,
                        device.versionName,
                        device.androidId,
                        device.oaid,
                        device.brand,
                        device.manufacturer,
                        device.model,
                        device.osVersion);
            }
        } catch (Throwable ignored) {
            // Activation state update is best-effort.
        }
    }

    public final void init(Application application, AdConfig config) {
        try {
            Context context = application.getApplicationContext();
            if (context == null) {
                return;
            }
            synchronized (lock) {
                appContext = context;
                this.config = config;
                // Only the first successful call starts the scheduler thread; later calls just
                // replace the context and config.
                if (!started) {
                    schedulerThread = new HandlerThread("AdSwitchRefreshScheduler");
                    schedulerThread.start();
                    handler = new Handler(schedulerThread.getLooper());
                    started = true;
                }
            }
        } catch (Throwable ignored) {
            // Initialization failures are ignored.
        }
    }

}
