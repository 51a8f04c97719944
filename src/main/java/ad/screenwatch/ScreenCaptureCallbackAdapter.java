/*
 * Forwards each platform screenshot notification straight to the wrapped AdActionRunnable on the
 * executor's thread.
 */
package ad.screenwatch;

import android.app.Activity;

import ad.gdt.callback.AdActionRunnable;

public final class ScreenCaptureCallbackAdapter implements Activity.ScreenCaptureCallback {
    public final AdActionRunnable action;

    public ScreenCaptureCallbackAdapter(AdActionRunnable action) {
        this.action = action;
    }

    @Override
    public void onScreenCaptured() {
        action.run();
    }
}
