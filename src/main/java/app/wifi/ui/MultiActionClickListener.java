package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

import app.ads2.AdvancedAdManager;
import ad.loader.CloseButtonOverlay;
import ad.loader.DelegatingListener;

/**
 * Click listener whose {@code kind} selects among:
 * <ul>
 *   <li>0 -- dismiss the dialog, then launch the {@code ad_half_wifi_try_other} ad.</li>
 *   <li>1 -- interstitial close button: forward the close to the overlay's delegate.</li>
 *   <li>other -- nothing (the NavigationUI handler under an obfuscated name is dropped).</li>
 * </ul>
 */
public final class MultiActionClickListener implements View.OnClickListener {

    private final int kind;
    private final Object first;
    private final Object second;

    public MultiActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 0 needs first to be a Dialog and second a Coxk1HomeFragment; the dialog is
            // dismissed before the ad launches.
            case 0:
                ((Dialog) first).dismiss();
                // getActivity() returns null if the fragment is detached when the click arrives.
                AdvancedAdManager.INSTANCE.runIfActive("ad_half_wifi_try_other", ((Coxk1HomeFragment) second).getActivity(),
                        null);
                return;
            case 1:
                CloseButtonOverlay overlay = (CloseButtonOverlay) first;
                // getClass() only forces a NullPointerException here when first is null.
                overlay.getClass();
                Log.i("AdCompliance", "interstitial_close_clicked");
                DelegatingListener delegate = overlay.closeListener;
                // With no delegate the close click is only logged and nothing is closed.
                if (delegate != null) {
                    delegate.finishAd((Activity) second);
                }
                return;
            default:
                // Other kinds (NavigationUI internals under an obfuscated name) are dropped.
        }
    }
}
