/*
 * Watches for screenshots and screen recording through one shared instance. start creates a worker
 * HandlerThread, an executor built from its Handler, and a kind-0 LifecycleDispatcher. It
 * registers that dispatcher with the Application and tries to add a window-manager recording
 * callback. From then on, the dispatcher calls registerCaptureCallback and
 * unregisterCaptureCallback as activities start, resume, stop and are destroyed. Mutable state is
 * guarded by lock, platform calls run outside it, and state is checked again after each call.
 */
package ad.screenwatch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import com.fenrizo.ads.gromore.ServiceHolder;

import ad.gdt.callback.AdActionRunnable;
import ad.gdt.callback.DispatchTask;

import java.util.IdentityHashMap;

/**
 * 监听截图与录屏：截图回调需 Android 14+ 与 DETECT_SCREEN_CAPTURE 权限，录屏回调需 Android 15+ 与 DETECT_SCREEN_RECORDING 权限。
 * 信号以 SharedPreferences 持久化，未记录时为 0。
 */
public final class ScreenBehaviorTracker {

    /**
     * These are the private preferences file and the boolean keys for the two signals. The shown
     * code only ever writes true to them.
     */
    static final String SP_NAME = "gromore_ad_switch_signals";
    static final String SP_KEY_SCREENSHOT = "screenshot";
    static final String SP_KEY_SCREEN_RECORD = "screen_record";

    public static final ScreenBehaviorTracker INSTANCE = new ScreenBehaviorTracker();

    public final Object lock = new Object();
    /**
     * Identity keys give each Activity instance its own entry, regardless of equals. The stored
     * value is the exact callback object, which unregister must pass back to the platform.
     */
    public final IdentityHashMap<Activity, Object> activityCallbacks = new IdentityHashMap<>();

    public Application application;
    public ServiceHolder callback;
    public HandlerThread thread;
    public MainThreadExecutor executor;
    public LifecycleDispatcher lifecycleCallbacks;
    public boolean started;
    public boolean lifecycleRegistered;
    public boolean recordingRegistered;
    /**
     * These are cached 0/1 values. They are only raised, through Math.max in start or on a read of
     * 1, and never reset.
     */
    public int screenshotFlag;
    public int screenRecordFlag;

    /**
     * A null context or missing preferences skips the write, and apply commits it asynchronously.
     * Any exception is swallowed.
     */
    public static void markSignal(Context context, String key) {
        try {
            Context appContext = context != null ? context.getApplicationContext() : null;
            SharedPreferences sp = appContext != null ? appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) : null;
            if (sp != null) sp.edit().putBoolean(key, true).apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns 1 only for a stored true. A missing key, a null context or any exception gives 0.
     */
    public static int readSignal(Context context, String key) {
        try {
            Context appContext = context != null ? context.getApplicationContext() : null;
            SharedPreferences sp = appContext != null ? appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) : null;
            return sp != null && sp.getBoolean(key, false) ? 1 : 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * A cached 1 returns at once. Otherwise the preferences are read outside the lock, and only a
     * 1 is cached, so a 0 is read again on each call and a later markSignal is still seen.
     */
    public final int hasScreenshotSignal(Context context) {
        try {
            synchronized (lock) {
                if (screenshotFlag == 1) return 1;
            }
            int v = readSignal(context, SP_KEY_SCREENSHOT);
            if (v == 1) synchronized (lock) { screenshotFlag = 1; }
            return v;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    public final int hasScreenRecordSignal(Context context) {
        try {
            synchronized (lock) {
                if (screenRecordFlag == 1) return 1;
            }
            int v = readSignal(context, SP_KEY_SCREEN_RECORD);
            if (v == 1) synchronized (lock) { screenRecordFlag = 1; }
            return v;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Requires API 35, the DETECT_SCREEN_RECORDING permission, a WindowManager and an executor.
     * Each early exit and each failure clears recordingRegistered, so a later start call tries
     * again.
     */
    public final void registerRecordingCallback(final Application app) {
        try {
            if (Build.VERSION.SDK_INT < 35) {
                synchronized (lock) { recordingRegistered = false; }
                return;
            }
            boolean granted = false;
            try {
                granted = app.checkSelfPermission(Manifest.permission.DETECT_SCREEN_RECORDING) == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable ignored) {
            }
            if (!granted) {
                synchronized (lock) { recordingRegistered = false; }
                return;
            }
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            MainThreadExecutor exec;
            synchronized (lock) { exec = executor; }
            if (wm == null || exec == null) {
                synchronized (lock) { recordingRegistered = false; }
                return;
            }
            DispatchTask task = new DispatchTask(2, this, app);
            RecordingCallbackAdapter callback = new RecordingCallbackAdapter(task);
            int state = wm.addScreenRecordingCallback(exec, callback);
            // The state returned on registration is handled now, so a 1 runs the task without
            // waiting for a change event.
            if (state == 1) task.run();
            boolean stillStarted;
            synchronized (lock) { stillStarted = started; }
            // If started is false by the time registration finishes, the new callback is removed
            // again.
            if (!stillStarted) {
                try {
                    wm.removeScreenRecordingCallback(callback);
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
            synchronized (lock) { recordingRegistered = false; }
        }
    }

    public final void registerCaptureCallback(Activity activity) {
        try {
            // Capture callbacks need API 34 or higher and DETECT_SCREEN_CAPTURE.
            if (Build.VERSION.SDK_INT < 34 || activity == null) return;
            if (activity.checkSelfPermission(Manifest.permission.DETECT_SCREEN_CAPTURE) != PackageManager.PERMISSION_GRANTED) return;
            MainThreadExecutor exec;
            synchronized (lock) {
                // Returning before start has run, or for an activity already in the map, avoids
                // creating a second callback.
                if (!started || activityCallbacks.containsKey(activity)) return;
                exec = executor;
            }
            if (exec == null) return;
            AdActionRunnable handler = new AdActionRunnable(2, this, activity);
            ScreenCaptureCallbackAdapter cb = new ScreenCaptureCallbackAdapter(handler);
            activity.registerScreenCaptureCallback(exec, cb);
            synchronized (lock) {
                // Registration happened outside the lock, so the check is repeated. Only the first
                // callback for an activity is stored, and this one is kept only while the tracker
                // is still started.
                if (started && !activityCallbacks.containsKey(activity)) {
                    activityCallbacks.put(activity, cb);
                    return;
                }
            }
            // 注册期间状态已变或已被登记时撤销本次回调
            if (CaptureCallbacks.isCaptureCallback(cb)) {
                activity.unregisterScreenCaptureCallback(CaptureCallbacks.toCaptureCallback(cb));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void unregisterCaptureCallback(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 34 || activity == null) return;
            Object cb;
            // The entry is removed under the lock and unregistered outside it. Concurrent calls
            // cannot both get the same callback, because only one remove returns it.
            synchronized (lock) { cb = activityCallbacks.remove(activity); }
            if (cb == null || !CaptureCallbacks.isCaptureCallback(cb)) return;
            activity.unregisterScreenCaptureCallback(CaptureCallbacks.toCaptureCallback(cb));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns without action unless the application context is an Application. The thread,
     * executor and dispatcher are created only on the first call, while later calls just update
     * application and callback and merge the stored signals.
     */
    public final void start(Application app, ServiceHolder callback) {
        try {
            Context appCtx = app.getApplicationContext();
            if (!(appCtx instanceof Application)) return;
            boolean startLifecycle;
            boolean startRecording;
            synchronized (lock) {
                application = (Application) appCtx;
                this.callback = callback;
                // Math.max keeps a cached 1 even if the stored value reads 0.
                screenshotFlag = Math.max(screenshotFlag, readSignal(appCtx, SP_KEY_SCREENSHOT));
                screenRecordFlag = Math.max(screenRecordFlag, readSignal(appCtx, SP_KEY_SCREEN_RECORD));
                if (!started) {
                    thread = new HandlerThread("AdSwitchScreenBehaviorTracker");
                    thread.start();
                    Handler handler = new Handler(thread.getLooper());
                    executor = new MainThreadExecutor(handler);
                    lifecycleCallbacks = new LifecycleDispatcher(0, this);
                    started = true;
                }
                // Each flag is claimed under the lock before its registration runs. Of two
                // concurrent calls, only one registers, and the helpers clear the flag if they
                // fail.
                startLifecycle = !lifecycleRegistered;
                if (startLifecycle) lifecycleRegistered = true;
                startRecording = !recordingRegistered;
                if (startRecording) recordingRegistered = true;
            }
            if (startLifecycle) registerLifecycle((Application) appCtx);
            if (startRecording) registerRecordingCallback((Application) appCtx);
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null dispatcher or a failed registration clears lifecycleRegistered so that start can try
     * again.
     */
    public final void registerLifecycle(Application app) {
        try {
            LifecycleDispatcher callbacks;
            synchronized (lock) { callbacks = lifecycleCallbacks; }
            if (callbacks == null) {
                synchronized (lock) { lifecycleRegistered = false; }
                return;
            }
            app.registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable ignored) {
            synchronized (lock) { lifecycleRegistered = false; }
        }
    }
}
