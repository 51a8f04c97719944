/*
 * Adapts the SDK's native ad event and media listeners onto a NativeAdCallbacks. Exposure, ad
 * clicks, video clicks, video start, pause, resume, completion and video errors are forwarded.
 * onADError, status changes and the other video lifecycle events are ignored.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventForwarder implements NativeADEventListener, NativeADMediaListener {
   public final NativeAdCallbacks callbacks;

   public NativeAdEventForwarder(NativeAdCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   public void onADError(AdError error) {
   }

   public void onADExposed() {
      this.callbacks.onExposure();
   }

   public void onADClicked() {
      this.callbacks.onClick();
   }

   public void onADStatusChanged() {
   }

   public void onVideoInit() {
   }

   public void onVideoLoading() {
   }

   public void onVideoReady() {
   }

   public void onVideoStart() {
      this.callbacks.onVideoStart();
   }

   public void onVideoPause() {
      this.callbacks.onVideoPause();
   }

   public void onVideoResume() {
      this.callbacks.onVideoResume();
   }

   public void onVideoCompleted() {
      this.callbacks.onVideoEnd();
   }

   public void onVideoLoaded(int videoDuration) {
   }

   public void onVideoStop() {
   }

   public void onVideoClicked() {
      this.callbacks.onClick();
   }

   public void onVideoError(AdError error) {
      // A null error still reports a failure with code 80004 and a fixed message, so onError
      // receives a code and a message in both branches.
      if (error != null) {
         this.callbacks.onError(error.getErrorCode(), error.getErrorMsg());
      } else {
         this.callbacks.onError(80004, "error is null");
      }

   }
}
