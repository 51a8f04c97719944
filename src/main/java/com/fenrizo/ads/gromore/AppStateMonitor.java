/*
 * Keeps one process-wide monitor that owns a background HandlerThread, registers a default-network
 * callback and activity lifecycle callbacks with the Application, and routes revenue reports onto
 * that thread. start saves the application and config and, on its first call only, builds the
 * thread, handler and both callbacks under lock, then registers the callbacks after releasing it.
 * dispatch and dispatchCurrent wrap a config and reason in a BackgroundTask and post it to the
 * handler, or run it inline before start has run. A registered flag drops back to false when its
 * registration is skipped or throws.
 */
package com.fenrizo.ads.gromore;

import ad.screenwatch.LifecycleDispatcher;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AppStateMonitor {

    public static final AppStateMonitor instance = new AppStateMonitor();

    /**
     * Guards the fields these methods share; each method copies what it needs under the lock and
     * makes outside calls after releasing it.
     */
    public final Object lock = new Object();
    public HandlerThread workerThread;
    public Handler handler;
    public ConnectivityCallback networkCallback;
    public LifecycleDispatcher lifecycleCallbacks;
    public Application application;
    public AdConfig listener;
    public boolean retryScheduled;
    public boolean networkCallbackPending;
    public int retryCount;
    public boolean connected;
    public long lastCheckTime;
    public boolean networkRegistered;
    public boolean lifecycleRegistered;
    public final ThrottledRefreshTask reconnectTask = new ThrottledRefreshTask(this, 0);

    /**
     * Keeps the application and the config that the revenue flushes use. The worker thread and
     * the two callbacks are created and registered on the first call only.
     */
    public final void start(Application app, AdConfig config) {
        synchronized (lock) {
            application = app;
            listener = config;
            if (workerThread != null) {
                return;
            }
            workerThread = new HandlerThread("RevenueFlushMonitor");
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
            networkCallback = new ConnectivityCallback(1, this);
            lifecycleCallbacks = new LifecycleDispatcher(2, this);
            // Both flags are set before registration is attempted; the register methods clear them
            // when registration is skipped or throws.
            networkRegistered = true;
            lifecycleRegistered = true;
        }
        // Each register method reads its callback again under the lock before handing it to the
        // system.
        registerNetworkCallback(app);
        registerLifecycle(app);
    }

    /**
     * Does nothing for a null config. The handler is copied under the lock so the post below does
     * not hold it.
     */
    public final void dispatch(Context context, AdConfig listener, String reason) {
        if (listener == null) {
            return;
        }
        Handler handler;
        synchronized (lock) {
            handler = this.handler;
        }
        BackgroundTask reportTask = new BackgroundTask(listener, reason, context, 0);
        // Runs on the worker thread when available, otherwise inline.
        if (handler != null) {
            handler.post(reportTask);
            return;
        }
        reportTask.run();
    }

    /**
     * A null callback, which means start has not built one, or any throwable from registration
     * clears lifecycleRegistered instead of propagating.
     */
    public final void registerLifecycle(Application context) {
        try {
            LifecycleDispatcher callback;
            synchronized (lock) {
                callback = this.lifecycleCallbacks;
            }
            if (callback == null) {
                synchronized (lock) {
                    this.lifecycleRegistered = false;
                }
            } else {
                context.registerActivityLifecycleCallbacks(callback);
            }
        } catch (Throwable ignore) {
            synchronized (lock) {
                this.lifecycleRegistered = false;
            }
        }
    }

    /**
     * Uses the application and config saved by the latest start; before any start the config is
     * null, so dispatch returns at once.
     */
    public final void dispatchCurrent(String reason) {
        Application context;
        AdConfig listener;
        synchronized (lock) {
            context = this.application;
            listener = this.listener;
        }
        dispatch(context, listener, reason);
    }

    public final void registerNetworkCallback(Application app) {
        try {
            // The manager is looked up by the "connectivity" service name; a null manager, a null
            // callback or any throwable clears networkRegistered.
            ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService("connectivity");
            ConnectivityCallback callback;
            synchronized (lock) {
                callback = this.networkCallback;
            }
            if (connectivityManager == null || callback == null) {
                synchronized (lock) {
                    this.networkRegistered = false;
                }
            } else {
                connectivityManager.registerDefaultNetworkCallback(callback);
            }
        } catch (Throwable ignore) {
            synchronized (lock) {
                this.networkRegistered = false;
            }
        }
    }

    /**
     * Without a handler, the report is sent at once with reason "network"; otherwise a new
     * ThrottledRefreshTask of kind 1 goes to the worker thread. Any throwable is swallowed.
     */
    public final void retryNetworkCheck() {
        try {
            Handler handler;
            synchronized (lock) {
                handler = this.handler;
            }
            if (handler == null) {
                dispatchCurrent("network");
            } else {
                handler.post(new ThrottledRefreshTask(this, 1));
            }
        } catch (Throwable ignore) {
        }
    }
}
