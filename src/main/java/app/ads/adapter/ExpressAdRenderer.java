package app.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import viewconfig.ViewIdConfig;

/** A GroMore custom adapter that renders its express ad into the container (AdLoadTask kind 0). */
public interface ExpressAdRenderer {
    void render(Activity activity, ViewGroup container, List clickViews, List creativeViews, ViewIdConfig config);
}
