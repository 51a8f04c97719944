package ad.loader;

import permission.PermissionCallback;
import permission.PermissionHost;
import permission.PermissionUtils;

import ad.compliance.AdBridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.PermissionRequest;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RequestPolicy;

import java.util.List;

import ui.snackbar.JsUploadCallback;
import ui.snackbar.MessageDispatcher;
import ui.snackbar.SnackbarHolder;
import ui.snackbar.TimerEntry;

/**
 * Each constructor packs different types into the same Object fields, so only methods matching the
 * constructor used may be called; the others throw ClassCastException on the casts.
 */
public final class SplashTimerManager implements PermissionCallback {
    public static SplashTimerManager instance;

    public final Object lock;

    public Object source;

    public Object handler;

    public Object current;

    public SplashTimerManager() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new JsUploadCallback(0, this));
    }

    public SplashTimerManager(ad.callback.AdCallbackBase delegate) {
        this.current = new ad.callback.AdCallbackBase(17);
        this.lock = delegate;
    }

    public SplashTimerManager(PermissionHost taskHost, List<String> permissions, PermissionRequest request, String[] grantedArray) {
        this.source = taskHost;
        this.lock = permissions;
        this.handler = request;
        this.current = grantedArray;
    }

    public SplashTimerManager(WebViewActivity from, String task, String id, String jsonString) {
        this.current = from;
        this.source = task;
        this.lock = id;
        this.handler = jsonString;
    }

    /**
     * Only the no-arg instance made here holds a Handler in handler, which the timer methods need.
     */
    public static SplashTimerManager getInstance() {
        if (instance == null) {
            instance = new SplashTimerManager();
        }
        return instance;
    }

    public void addCallback(RequestPolicy callback) {
        ((AdBridge) GroMoreSdk.feedbackHelper.bridge).register(callback);
    }

    @Override
    public void onPermissionResult(String[] permissions, Bundle did) {
        // Denial is re-checked from the stored list, not the passed arrays; the stored array is
        // granted only when nothing is denied.
        List<String> denied = PermissionUtils.getDeniedPermissions(((PermissionHost) source).activity, ((List<String>) lock).toArray(new String[0]));

        if (denied.isEmpty()) {
            ((PermissionRequest) handler).grant((String[]) current);
        } else {
            ((PermissionRequest) handler).deny();
        }
    }

    /**
     * Moves the pending entry from source to current and posts it; if its holder is gone, current
     * is cleared and nothing is posted. This does not take lock.
     */
    public void dispatchPending() {
        final TimerEntry entry = (TimerEntry) source;
        if (entry == null) {
            return;
        }

        current = entry;
        source = null;

        final SnackbarHolder holder = (SnackbarHolder) entry.ref.get();
        if (holder != null) {
            Handler h = MessageDispatcher.handler;
            h.sendMessage(h.obtainMessage(0, holder.snackbar));
        } else {
            current = null;
        }
    }

    /**
     * Cancels the entry's pending timeout before posting, so it cannot fire after the result;
     * returns false without touching timers when the holder is gone.
     */
    public boolean notifyResult(TimerEntry entry, int event) {
        final SnackbarHolder holder = (SnackbarHolder) entry.ref.get();
        if (holder != null) {
            ((Handler) handler).removeCallbacksAndMessages(entry);

            Handler h = MessageDispatcher.handler;
            h.sendMessage(h.obtainMessage(1, event, 0, holder.snackbar));

            return true;
        } else {
            return false;
        }
    }

    public void scheduleTimeout(TimerEntry target) {
        int delayMs;
        // A delay of -2 never times out.
        if (target.delay == -2) {
            return;
        }

        // For example, 4000 gives 4000 ms, while 0 or -3 give 2750 ms.
        if (target.delay > 0) {
            delayMs = target.delay;
        } else {
            // -1 selects the short default, any other non-positive value the long one.
            if (target.delay == -1) {
                delayMs = 1500;
            } else {
                delayMs = 2750;
            }
        }

        Handler h = (Handler) handler;
        // Clearing earlier messages for this entry keeps at most one timeout pending, so
        // rescheduling restarts the delay rather than stacking it.
        h.removeCallbacksAndMessages(target);

        // The entry is the message object, which is the token removeCallbacksAndMessages matches.
        h.sendMessageDelayed(Message.obtain(h, 0, target), delayMs);
    }

    public boolean isCurrent(SnackbarHolder holder) {
        final TimerEntry entry = (TimerEntry) current;
        // Identity check; false when nothing is current, holder is null, or ref yields another
        // object.
        return entry != null && holder != null && entry.ref.get() == holder;
    }

    public void resumeTimer(SnackbarHolder holder) {
        // Resuming restarts the full delay, not the remainder; the paused flag makes repeated
        // calls no-ops.
        synchronized (lock) {
            if (isCurrent(holder)) {
                final TimerEntry entry = (TimerEntry) current;
                if (entry.paused) {
                    entry.paused = false;
                    scheduleTimeout(entry);
                }
            }
        }
    }

    public void pauseTimer(SnackbarHolder holder) {
        synchronized (lock) {
            if (isCurrent(holder)) {
                final TimerEntry entry = (TimerEntry) current;
                if (!entry.paused) {
                    entry.paused = true;
                    ((Handler) handler).removeCallbacksAndMessages(entry);
                }
            }
        }
    }

}
