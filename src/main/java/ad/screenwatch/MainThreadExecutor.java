/*
 * Runs tasks by posting them to an Android Handler: the no-argument constructor uses the main
 * looper, while the other constructor posts to a handler chosen by the caller.
 */
package ad.screenwatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    // 0: posts to the given handler and skips null runnables; 1: posts to the main looper
    public final int mode;

    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.mode = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                if (runnable == null) {
                    return;
                } else {
                    // Tasks run on whichever thread owns the supplied handler's looper.
                    this.handler.post(runnable);
                    return;
                }
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public MainThreadExecutor() {
        this.mode = 1;
        // Binds to the main looper, so every task executed in this mode runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
