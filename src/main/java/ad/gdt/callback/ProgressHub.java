package ad.gdt.callback;

import android.os.Handler;

/** Progress of a running task, as AdActionRunnable kind 7 reads it: below 100 it posts what=1 to handler. */
public final class ProgressHub {
    private ProgressHub() {
    }

    public abstract static class ProgressTask {
        public Handler handler;

        public abstract int getProgress();
    }
}
