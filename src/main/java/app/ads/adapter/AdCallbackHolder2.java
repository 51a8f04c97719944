package app.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import viewconfig.ViewIdConfig;

/** A GroMore custom adapter that shows its native ad in the container (AdLoadTask's other kinds). */
public interface AdCallbackHolder2 {
    void show(Activity activity, ViewGroup container, List clickViews, List creativeViews, ViewIdConfig config);
}
