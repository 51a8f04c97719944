package app.ads.adapter;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * The GroMore side of a Kuaishou draw ad: the events DrawAdInteractionListener forwards, and the
 * GroMore callback that takes the pause/resume events directly.
 */
public abstract class DrawAdCallbacks {
    public Function<SparseArray<Object>, Void> callback;

    public abstract void handleClick();

    public abstract void handleShow();

    public abstract void handleError(int code, String message);

    public abstract void handleVideoEnd();

    public abstract void handleVideoStart();
}
