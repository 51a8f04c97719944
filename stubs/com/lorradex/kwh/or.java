// Stand-in for the GroMore/Pangle full-screen video ad (obfuscated SDK name com.lorradex.kwh.or).
package com.lorradex.kwh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class or {
    /** Events of one full-screen show. */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    private final MediationManager mediationManager = new MediationManager();
    private FullScreenVideoAdInteractionListener listener;
    public View shownView;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Attaches the placeholder and reports exposure. */
    public void showFullScreenVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            shownView = Placeholder.attachFullScreen(activity, this::click, this::close);
            if (listener != null) listener.onAdShow();
        });
    }

    public void click() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    public void close() {
        Placeholder.detach(shownView);
        shownView = null;
        if (listener != null) listener.onAdClose();
    }
}
