// Stand-in for the Kuaishou SDK's loader (com.kwad.sdk.api.KsLoadManager), which can't be had here.
// Each load answers on the main looper with one placeholder ad, or with the no-fill error when the
// scene's slot id is 0 (blank). Shown ads (a native ad's placeholder is drawn into the container it
// is registered on) report exposure, a tap as a click and their close corner as close or skip.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorradex.kwh.Placeholder;
import com.qq.e.comm.managers.StubAds;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public final class KsLoadManager {
    /** The no-fill error this stand-in answers for slot id 0. */
    public static final int NO_FILL = 40003;

    KsLoadManager() {
    }

    private static void answer(KsScene scene, Runnable loaded, BiConsumer<Integer, String> error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() == 0) {
                error.accept(NO_FILL, "暂无广告");
            } else {
                loaded.run();
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, () -> listener.onInterstitialAdLoad(Collections.singletonList(new PlaceholderInterstitial())), listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, () -> listener.onSplashScreenAdLoad(new PlaceholderSplash()), listener::onError);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, () -> listener.onDrawAdLoad(Collections.singletonList(new PlaceholderDraw())), listener::onError);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, () -> listener.onNativeAdLoad(Collections.singletonList(new PlaceholderNative())), listener::onError);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    private static final class PlaceholderInterstitial implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            // The play config is ignored here, whereas the Kuaishou SDK applies it to settings
            // such as orientation and sound.
            Placeholder.attachFullScreen(activity, () -> listener.onAdClicked(), () -> listener.onAdClosed());
            listener.onAdShow();
        }
    }

    private static final class PlaceholderSplash implements KsSplashScreenAd {
        @Override
        public boolean isAdEnable() {
            // Always true here, while the SDK answers false once the loaded ad can no longer be
            // shown.
            return true;
        }

        @Override
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            View view = StubAds.placeholder(context, listener::onAdClicked, listener::onSkippedAd);
            Placeholder.onShown(view, listener::onAdShowStart);
            return view;
        }
    }

    private static final class PlaceholderDraw implements KsDrawAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getDrawView(Context context) {
            View view = Placeholder.create(context, () -> listener.onAdClicked());
            Placeholder.onShown(view, () -> listener.onAdShow());
            return view;
        }
    }

    private static final class PlaceholderNative implements KsNativeAd {
        @Override
        public String getAppName() {
            // These texts are fixed here, where the SDK gives the loaded ad's own material.
            return "广告";
        }

        @Override
        public String getAdDescription() {
            return "广告";
        }

        @Override
        public String getActionDescription() {
            return "查看详情";
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
            // The SDK only tracks the given views, but this inserts a full-size placeholder at
            // index 0, under the container's existing children.
            container.addView(Placeholder.create(container.getContext(), () -> listener.onAdClicked(container, this)), 0,
                    new ViewGroup.LayoutParams(-1, -1));
            if (clickViews != null) {
                for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            Placeholder.onShown(container, () -> listener.onAdShow(this));
        }
    }
}
