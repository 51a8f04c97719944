package ad.gdt.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs GDT SDK calls on the main thread, which the SDK requires. execute runs at once when already
 * on the main thread, schedule always posts, submit hands back a Future for the caller to wait on.
 */
public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void schedule(Runnable task) {
        MAIN.post(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        execute(future);
        return future;
    }

    /** Logs which component handed the SDK this context. */
    public static void track(Context context, String component) {
        Log.d("TMe", component + " uses " + (context != null ? context.getClass().getName() : "null"));
    }
}
