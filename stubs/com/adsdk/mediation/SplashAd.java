// Stand-in for the GroMore/Pangle SDK class the app names com.adsdk.mediation.SplashAd: one loaded splash ad.
package com.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.lorradex.kwh.MediationManager;
import com.lorradex.kwh.Placeholder;

public class SplashAd {
    private final MediationManager mediationManager = new MediationManager();
    public boolean clicked;

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    /** The placeholder view; a tap marks the ad clicked. */
    public View getSplashView(Context context) {
        return Placeholder.create(context, () -> clicked = true);
    }
}
