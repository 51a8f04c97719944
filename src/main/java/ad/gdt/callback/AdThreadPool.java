/*
 * Static pass-throughs: execute and runOnMainThread both call ThreadHelper.execute,
 * postOnMainThread calls ThreadHelper.schedule, and track and logComponent both call
 * ThreadHelper.track, so each pair behaves the same.
 */
package ad.gdt.callback;

import android.content.Context;

/** The GDT adapters' other name for ThreadHelper: the same main-thread runner. */
public final class AdThreadPool {
    /**
     * Not instantiable; every member is static.
     */
    private AdThreadPool() {
    }

    public static void execute(Runnable task) {
        ThreadHelper.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        ThreadHelper.execute(task);
    }

    public static void postOnMainThread(Runnable task) {
        ThreadHelper.schedule(task);
    }

    public static void track(Context context, String component) {
        ThreadHelper.track(context, component);
    }

    public static void logComponent(Context context, String component) {
        ThreadHelper.track(context, component);
    }
}
