/*
 * Holds one shared Handler bound to the main looper, for posting work to the UI thread.
 */
package app.ads.util;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
