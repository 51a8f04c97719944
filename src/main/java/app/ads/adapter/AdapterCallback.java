package app.ads.adapter;

import android.app.Activity;

/** Told when the activity an ad needs is ready (ad.gdt.callback.DispatchRunnable kind 3). */
public interface AdapterCallback {
    void onActivityReady(Activity activity);
}
