/*
 * Keeps an ad's video in step with the SDK's download confirmation window. Playback on the video
 * view held by the shared AdCallbackHolder2 is paused while the window is shown and resumed when
 * it closes.
 */
package ad.dislike;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class DownloadWindowListener implements NativeResponse.AdDownloadWindowListener {

    public final AdCallbackHolder2 controller;

    public DownloadWindowListener(AdCallbackHolder2 controller) {
        this.controller = controller;
    }

    @Override
    public void adDownloadWindowShow() {
        this.controller.videoView.pause();
    }

    @Override
    public void adDownloadWindowClose() {
        this.controller.videoView.resume();
    }

    @Override
    public void onADPermissionShow() {
    }

    @Override
    public void onADPermissionClose() {
    }

    @Override
    public void onADFunctionClick() {
    }

    // 隐私点击
    @Override
    public void onADPrivacyClick() {
    }
}
