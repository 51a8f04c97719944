package task;

import android.os.Handler;

import ads.mediation.AdDisplayImpl;
import ads.mediation.DualModeCallback;
import ads.mediation.TaskRunnable;
import com.fenrizo.ads.gromore.ReadyListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits for the SDK before a splash load. The shared AtomicBoolean lets only the first of ready,
 * error and the timeout finish the wait.
 */
public final class ReadyRunnable implements ReadyListener {
    public final AtomicBoolean done;
    public final Handler handler;
    public final TaskRunnable timeout;
    public final AdDisplayImpl state;
    public final Runnable task;
    public final DualModeCallback callback;

    public ReadyRunnable(AtomicBoolean done, Handler handler, TaskRunnable timeout, AdDisplayImpl state, Runnable task, DualModeCallback callback) {
        this.done = done;
        this.handler = handler;
        this.timeout = timeout;
        this.state = state;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onReady() {
        if (!done.compareAndSet(false, true)) return;
        handler.removeCallbacks(timeout);
        // isReady() means destroyed: a handle released while waiting loads nothing.
        if (!state.isReady()) {
            task.run();
        }
    }

    @Override
    public void onError(int code, String msg) {
        handler.removeCallbacks(timeout);
        if (!done.compareAndSet(false, true)) return;
        callback.notifyError(code, msg);
    }
}
