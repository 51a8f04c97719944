// Stand-in for the Baidu ad SDK class com.baidu.mobads.sdk.api.BaiduNativeManager: feed and
// smart-optimised (express) loads for one ad slot. Each load answers on the main looper with one
// placeholder ad, or with the no-fill error when the slot id is blank.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lorradex.kwh.Placeholder;
import com.qq.e.comm.managers.StubAds;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    /** The no-fill error this stand-in answers for a blank slot id. */
    public static final int NO_FILL = 3040001;

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    private boolean blank() {
        return TextUtils.isEmpty(adPlaceId) || adPlaceId.trim().isEmpty();
    }

    /**
     * Unlike the Baidu SDK, which uses parameters for the request, this stub never reads them;
     * only a blank slot id changes the answer.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank()) {
                listener.onNativeFail(NO_FILL, "无广告返回", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank()) {
                listener.onNoAd(NO_FILL, "无广告返回", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new PlaceholderExpressResponse(context)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /** One express ad: the placeholder, which reports exposure once on screen, a tap as a click and its close as a dislike. */
    private static final class PlaceholderExpressResponse implements ExpressResponse {
        private FrameLayout view;
        private ExpressInteractionListener interactionListener;
        private ExpressDislikeListener dislikeListener;

        PlaceholderExpressResponse(Context context) {
            view = StubAds.placeholder(context, () -> {
                if (interactionListener != null) interactionListener.onAdClick();
            }, () -> {
                Placeholder.detach(view);
                if (dislikeListener != null) dislikeListener.onDislikeItemClick("关闭");
            });
            Placeholder.onShown(view, () -> {
                if (interactionListener != null) interactionListener.onAdExposed();
            });
        }

        @Override
        public void render() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (interactionListener != null) interactionListener.onAdRenderSuccess(view, 0f, 0f);
            });
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void setInteractionListener(ExpressInteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public void setAdDislikeListener(ExpressDislikeListener listener) {
            dislikeListener = listener;
        }
    }
}
