// Stand-in for the GroMore/Pangle reward video ad (obfuscated SDK name com.lorradex.kwh.at).
package com.lorradex.kwh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class at {
    /** Events of one reward show. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardArrived(boolean rewardValid, int rewardAmount);
    }

    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;
    public View shownView;
    private boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** Attaches the placeholder and reports exposure; its close reports the reward, then close. */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            shownView = Placeholder.attachFullScreen(activity, this::click, this::close);
            shown = true;
            if (listener != null) listener.onAdShow();
        });
    }

    public void click() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    public void close() {
        Placeholder.detach(shownView);
        shownView = null;
        if (listener != null) {
            if (shown) listener.onRewardArrived(true, 1);
            listener.onAdClose();
        }
        shown = false;
    }
}
