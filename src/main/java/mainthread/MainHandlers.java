package mainthread;

import android.os.Handler;

import app.ads.util.MainThreadHolder;

/** The main-thread handler, under the name that the ad dispatchers give it. */
public final class MainHandlers {
    private MainHandlers() {
    }

    public static final Handler mainHandler = MainThreadHolder.mainHandler;
}
