// Stand-in for the Baidu ad SDK type com.baidu.mobads.sdk.api.NativeResponse (only the members the
// app calls or implements).
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface NativeResponse {
    enum MaterialType {NORMAL, VIDEO, LIVE}

    String getTitle();

    String getDesc();

    long getAppSize();

    String getIconUrl();

    String getBrandName();

    String getImageUrl();

    int getMainPicHeight();

    int getMainPicWidth();

    List<String> getMultiPicUrls();

    String getAppPackage();

    int getAdActionType();

    String getPublisher();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppFunctionLink();

    int getDownloadStatus();

    String getActButtonString();

    List<DislikeEvent> getDislikeList();

    String getECPMLevel();

    String getVideoUrl();

    MaterialType getMaterialType();

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();

        void adActRewardSuccess();

        void adActReward(int type);
    }

    interface AdDislikeListener {
        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();

        void onDislikeWindowShow();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADFunctionClick();

        void onADPrivacyClick();
    }

    interface AdShakeViewListener {
        void onDismiss();
    }
}
