// Stand-in for the Baidu ad SDK class com.baidu.mobads.sdk.api.XAdNativeResponse: one placeholder
// picture ad titled 广告; the eCPM level is what a caller or test sets, "0" otherwise. Registering
// a view group draws the placeholder into it; the view reports exposure once on screen, and a tap on
// the placeholder or a click view as a click.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.lorradex.kwh.Placeholder;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private String ecpmLevel = "0";

    public void setECPMLevel(String level) {
        ecpmLevel = level;
    }

    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClick();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(Placeholder.create(view.getContext(), listener::onAdClick), 0,
                    new ViewGroup.LayoutParams(-1, -1));
        }
        if (clickViews != null) {
            for (View clickView : clickViews) clickView.setOnClickListener(click);
        }
        if (creativeViews != null) {
            for (View creativeView : creativeViews) creativeView.setOnClickListener(click);
        }
        Placeholder.onShown(view, listener::onADExposed);
    }

    @Override public String getTitle() { return "广告"; }
    @Override public String getDesc() { return "广告"; }
    @Override public long getAppSize() { return 0L; }
    @Override public String getIconUrl() { return null; }
    @Override public String getBrandName() { return "广告"; }
    @Override public String getImageUrl() { return null; }
    @Override public int getMainPicHeight() { return 0; }
    @Override public int getMainPicWidth() { return 0; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getAppPackage() { return null; }
    @Override public int getAdActionType() { return 1; }
    @Override public String getPublisher() { return null; }
    @Override public String getAppPermissionLink() { return null; }
    @Override public String getAppPrivacyLink() { return null; }
    @Override public String getAppFunctionLink() { return null; }
    @Override public int getDownloadStatus() { return -1; }
    @Override public String getActButtonString() { return null; }
    @Override public List<DislikeEvent> getDislikeList() { return Collections.emptyList(); }
    @Override public String getECPMLevel() { return ecpmLevel; }
    @Override public String getVideoUrl() { return null; }
    @Override public MaterialType getMaterialType() { return MaterialType.NORMAL; }
}
