/*
 * Adapts a screen-recording state listener to a DispatchTask. The task runs only when a non-null
 * state equals SCREEN_RECORDING_STATE_VISIBLE.
 */
package ad.screenwatch;

import ad.gdt.callback.DispatchTask;

import android.view.WindowManager;

import java.util.function.Consumer;

public final class RecordingCallbackAdapter implements Consumer<Integer> {
    public final DispatchTask task;

    public RecordingCallbackAdapter(DispatchTask task) {
        this.task = task;
    }

    @Override
    public void accept(Integer state) {
        if (state != null && state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE) {
            task.run();
        }
    }
}
