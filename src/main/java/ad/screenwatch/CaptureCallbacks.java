/*
 * Two helpers for a callback held as a plain Object: one tests for the platform screen-capture
 * callback type, the other casts to it.
 */
package ad.screenwatch;

import android.app.Activity;

public abstract class CaptureCallbacks {

    public static Activity.ScreenCaptureCallback toCaptureCallback(Object callback) {
        return (Activity.ScreenCaptureCallback) callback;
    }

    public static boolean isCaptureCallback(Object callback) {
        return callback instanceof Activity.ScreenCaptureCallback;
    }
}
