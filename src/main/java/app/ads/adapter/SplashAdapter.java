package app.ads.adapter;

import android.app.Activity;

/** A splash adapter that binds the activity it shows in (ad.gdt.callback.DispatchTask action 3). */
public interface SplashAdapter {
    void bindActivity(Activity activity);
}
