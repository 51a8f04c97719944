/*
 * Watches battery and power broadcasts on a private handler thread and reports through the
 * callback's log once the device has stayed charging at full level for ten minutes. start creates
 * the thread, handler and receiver once, registers for broadcasts and posts a first check; later
 * calls only refresh the context and callback. readChargeStatus turns an intent into a
 * ChargeStatus, scheduleCheck times the ten-minute window, stopTracking resets it, and
 * updateCharging logs only when the stored state changes. Shared fields are read and written under
 * lock.
 */
package ad.screenwatch;

import ad.gdt.callback.DispatchRunnable;
import app.wifi.ui.WifiScanReceiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenrizo.ads.gromore.ServiceHolder;


public final class ChargingFullTracker {
    /**
     * Single shared instance; its state lives for the whole process.
     */
    public static final ChargingFullTracker INSTANCE = new ChargingFullTracker();
    public final Object lock = new Object();
    public final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    /**
     * One reusable instance, so removeCallbacks can cancel a pending delayed check before another
     * is posted.
     */
    public final DispatchRunnable checkRunnable = new DispatchRunnable(2, this, null);
    public Context appContext;
    public Handler workHandler;
    public HandlerThread handlerThread;
    public WifiScanReceiver receiver;
    public ServiceHolder callback;
    public boolean initialized;
    public boolean started;
    /**
     * 1 after full charge has been reported, 0 otherwise; updateCharging compares against it to
     * suppress repeated logs.
     */
    public int chargeState;
    /**
     * Timestamp passed to the first scheduleCheck of a run; reset to 0 when tracking stops.
     */
    public long fullSince;

    public final void dispatchBatteryIntent(Intent intent) {
        try {
            Handler localHandler;
            // The handler is copied under the lock so the post happens without holding it; before
            // start has created it, the intent is dropped.
            synchronized (this.lock) {
                localHandler = this.workHandler;
            }
            if (localHandler != null) {
                localHandler.post(new DispatchRunnable(2, this, intent));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void registerReceiver(Context context) {
        try {
            WifiScanReceiver localReceiver;
            Handler localHandler;
            synchronized (this.lock) {
                localReceiver = this.receiver;
                localHandler = this.workHandler;
            }
            if (localReceiver != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.BATTERY_CHANGED");
                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                // Passing the work handler makes the receiver run on the tracker thread instead of
                // the main thread.
                context.registerReceiver(localReceiver, filter, null, localHandler);
            }
        } catch (Throwable ignored) {
        }
    }

    /** The charge-broadcast runnable's name for {@link #stopTracking()}. */
    public final void clearFull() {
        stopTracking();
    }

    public final void stopTracking() {
        try {
            boolean wasFull;
            Handler localHandler;
            synchronized (this.lock) {
                // Clearing started makes the next scheduleCheck restart the ten-minute window from
                // its own timestamp.
                this.started = false;
                this.fullSince = 0L;
                wasFull = this.chargeState == 1;
                localHandler = this.workHandler;
            }
            if (localHandler != null) {
                localHandler.removeCallbacks(this.checkRunnable);
            }
            // Only a previously reported full state is reverted; updateCharging then logs again
            // because the state changes.
            if (wasFull) {
                updateCharging(0);
            }
        } catch (Throwable ignored) {
        }
    }

    /** The charge-broadcast runnable's name for {@link #readChargeStatus}. */
    public final ChargeStatus readStatus(Context context, Intent intent) {
        return readChargeStatus(context, intent);
    }

    public final ChargeStatus readChargeStatus(Context context, Intent intent) {
        try {
            String action = intent != null ? intent.getAction() : null;
            // Unplugging yields not-full at once, without reading the battery.
            if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
                return new ChargeStatus(false);
            }
            Intent batteryIntent = "android.intent.action.BATTERY_CHANGED".equals(action) ? intent : null;
            if (batteryIntent == null && context != null) {
                // For any other action, including a null intent, registering a null receiver
                // returns the sticky battery intent, giving the current state without subscribing.
                batteryIntent = context.registerReceiver(null, this.batteryFilter);
            }
            if (batteryIntent == null) {
                return null;
            }
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            int status = batteryIntent.getIntExtra("status", -1);
            // A plug source must be reported and the status must be charging or full; a full
            // status while on battery does not count.
            boolean charging = batteryIntent.getIntExtra("plugged", 0) != 0
                    && (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
            // Level must reach scale, e.g. 100 of 100 is full and 99 is not. A missing or zero
            // scale falls back to 100, and a missing level (-1) is never full.
            boolean full = charging
                    && level >= 0
                    && (scale <= 0 ? level >= 100 : level >= scale);
            return new ChargeStatus(full);
        } catch (Throwable ignored) {
            // Any failure yields null rather than a status.
            return null;
        }
    }

    public final void updateCharging(int status) {
        // Any value other than 1 is treated as not charging.
        boolean isCharging = status == 1;
        ServiceHolder localCallback;
        try {
            synchronized (this.lock) {
                // Returns early when the state already matches, so repeated calls with the same
                // value log nothing.
                if (this.chargeState == (isCharging ? 1 : 0)) {
                    return;
                }
                this.chargeState = isCharging ? 1 : 0;
                localCallback = this.callback;
            }
            if (localCallback != null) {
                // The log call runs outside the lock, using the callback copied inside it.
                localCallback.service.log("chargingFull");
            }
        } catch (Throwable ignored) {
        }
    }

    public final void start(Application application, ServiceHolder serviceHolder) {
        try {
            Context appContext = application.getApplicationContext();
            if (appContext == null) {
                return;
            }
            synchronized (this.lock) {
                this.appContext = appContext;
                this.callback = serviceHolder;
                // Repeat calls skip setup and only request a fresh check, so the thread and
                // receiver are created once.
                if (this.initialized) {
                    dispatchBatteryIntent(null);
                    return;
                }
                this.handlerThread = new HandlerThread("AdSwitchChargingFullTracker");
                this.handlerThread.start();
                this.workHandler = new Handler(this.handlerThread.getLooper());
                this.receiver = new WifiScanReceiver(1, this);
                this.initialized = true;
            }
            // Registration runs after the lock is released, using the receiver and handler just
            // stored.
            registerReceiver(appContext);
            dispatchBatteryIntent(null);
        } catch (Throwable ignored) {
        }
    }

    // Reports full charge once 10 minutes have passed since the first call of a tracking run
    /** The charge-broadcast runnable's name for {@link #scheduleCheck}. */
    public final void markFull(long nowMillis) {
        scheduleCheck(nowMillis);
    }

    public final void scheduleCheck(long nowMillis) {
        boolean shouldMarkFull;
        Handler localHandler;
        try {
            synchronized (this.lock) {
                // The first call of a run fixes the start time; later calls measure from it.
                if (!this.started) {
                    this.started = true;
                    this.fullSince = nowMillis;
                }
                long elapsed = nowMillis - this.fullSince;
                // 600000 ms is ten minutes; e.g. a start at 1,000 and a time of 601,000 give an
                // elapsed time of 600,000, which reports full.
                shouldMarkFull = elapsed >= 600000L;
                localHandler = this.workHandler;
            }
            if (shouldMarkFull) {
                updateCharging(1);
            } else if (localHandler != null) {
                // Removing the pending check before posting keeps at most one queued at a time.
                localHandler.removeCallbacks(this.checkRunnable);
                long delay;
                synchronized (this.lock) {
                    // Remaining wait until the ten minutes are up; e.g. a start at 0 and a time of
                    // 120,000 give a delay of 480,000 ms.
                    delay = Math.max(0L, 600000L - (nowMillis - this.fullSince));
                }
                localHandler.postDelayed(this.checkRunnable, delay);
            }
        } catch (Throwable ignored) {
        }
    }
}
