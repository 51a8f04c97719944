/*
 * A process-wide singleton that runs log delivery on its own background thread. start() builds the
 * thread, handler and callbacks under the lock, then registers them with the system and starts the
 * two trackers. log() posts each JSON string onto that thread, or passes it straight to the sink
 * when no handler exists yet. scheduleFlush() posts one delayed flushTask at a time. It does this
 * only while both the started and resumed flags are set. Every shared field is read or written
 * under lock and then used outside it.
 */
package com.fenrizo.ads.gromore;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import ad.gdt.callback.DispatchTask;
import app.wifi.ui.DispatchRunnable;
import ad.screenwatch.ChargingFullTracker;
import ad.screenwatch.LifecycleDispatcher;
import ad.screenwatch.ScreenBehaviorTracker;

public final class DeferredLogger {

    /**
     * The singleton wires in the shared sink and tracker instances, so every caller goes through
     * this one logger and its single thread.
     */
    public static final DeferredLogger INSTANCE = new DeferredLogger(LogSink.INSTANCE, ChargingFullTracker.INSTANCE, ScreenBehaviorTracker.INSTANCE);

    /**
     * Guards handler, both callbacks and every boolean flag. Methods copy what they need under it
     * and make system calls after releasing it.
     */
    public final Object lock = new Object();
    public final LogSink sink;
    public final ChargingFullTracker chargingTracker;
    public final ScreenBehaviorTracker screenTracker;
    public final DispatchRunnable flushTask = new DispatchRunnable(17, this);
    public final ServiceHolder startTask = new ServiceHolder(this);
    public final ServiceHolder stopTask = new ServiceHolder(this);
    public HandlerThread handlerThread;
    public Handler handler;
    public LifecycleDispatcher lifecycleCallback;
    public ConnectivityCallback networkCallback;
    public boolean started;
    public boolean resumed;
    public boolean lifecycleRegistered;
    public boolean networkReady;
    public boolean flushScheduled;
    public int retryCount;

    public DeferredLogger(LogSink sink,
                   ChargingFullTracker chargingTracker,
                   ScreenBehaviorTracker screenTracker) {
        this.sink = sink;
        this.chargingTracker = chargingTracker;
        this.screenTracker = screenTracker;
    }

    /**
     * Runs once: creates the handler thread, registers the foreground and network callbacks, and
     * starts the charging and screen trackers, which report to this logger.
     */
    public void start(Application app) {
        synchronized (lock) {
            // A second call returns here, so the thread is never created twice and the callbacks
            // are never registered twice.
            if (started) {
                return;
            }
            handlerThread = new HandlerThread("AdSwitchSignalMonitor");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            lifecycleCallback = new LifecycleDispatcher(1, this);
            networkCallback = new ConnectivityCallback(0, this);
            // Both flags start as true; registerLifecycle and registerNetworkCallback set them
            // back to false if their registration cannot happen.
            lifecycleRegistered = true;
            networkReady = true;
            started = true;
        }
        // Registration runs after the lock is released, so these system calls are not made while
        // holding it.
        registerLifecycle(app);
        registerNetworkCallback(app);
        chargingTracker.start(app, startTask);
        screenTracker.start(app, startTask);
    }

    //有处理线程时投递到该线程，否则直接交给 sink
    public void log(final String jsonStr) {
        try {
            Handler currentHandler;
            synchronized (lock) {
                currentHandler = handler;
            }
            // Before start() the handler is null, so the string goes to sink.scheduleRefresh on
            // the caller's thread instead of being queued.
            if (currentHandler == null) {
                sink.scheduleRefresh(jsonStr);
                return;
            }
            currentHandler.post(new DispatchTask(4, this, jsonStr));
        } catch (Throwable ignored) {
        }
    }

    public void registerLifecycle(Application app) {
        try {
            LifecycleDispatcher callbacks;
            synchronized (lock) {
                callbacks = lifecycleCallback;
            }
            // A null callback means start() has not run yet; the flag is cleared and nothing is
            // registered.
            if (callbacks == null) {
                synchronized (lock) {
                    lifecycleRegistered = false;
                }
                return;
            }
            app.registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable ignored) {
            synchronized (lock) {
                lifecycleRegistered = false;
            }
        }
    }

    public void registerNetworkCallback(Application app) {
        try {
            ConnectivityManager manager;
            ConnectivityCallback callback;
            // getSystemService can return null, which the check below treats like a missing
            // callback.
            manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            synchronized (lock) {
                callback = networkCallback;
            }
            // registerDefaultNetworkCallback needs API level 24 and can throw; both the null path
            // and the catch clear networkReady.
            if (manager != null && callback != null) {
                manager.registerDefaultNetworkCallback(callback);
            } else {
                synchronized (lock) {
                    networkReady = false;
                }
            }
        } catch (Throwable ignored) {
            synchronized (lock) {
                networkReady = false;
            }
        }
    }

    public void scheduleFlush() {
        try {
            Handler currentHandler;
            synchronized (lock) {
                // Example: with started true but resumed false, the call returns and nothing is
                // posted.
                if (!started || !resumed) {
                    return;
                }
                if (flushScheduled) {
                    return;
                }
                currentHandler = handler;
                if (currentHandler == null) {
                    return;
                }
                // The flag is set inside the lock, so when several threads call at once only one
                // of them goes on to post.
                flushScheduled = true;
            }
            // Removing any queued flushTask first leaves at most one pending instance on the
            // handler.
            currentHandler.removeCallbacks(flushTask);
            currentHandler.postDelayed(flushTask, GroMoreSdk.getRefreshIntervalMillis());
        } catch (Throwable ignored) {
        }
    }
}
