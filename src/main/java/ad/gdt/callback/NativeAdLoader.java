/*
 * Starts a native ad load in one of two forms, chosen by the options. With auto-play on, it builds
 * an express ad sized from the options and reporting to the loader's shared listener. Otherwise it
 * builds a unified ad with a listener created for that call. Both forms apply the optional video
 * duration bounds before loading with the options' ad request.
 */
package ad.gdt.callback;

import android.content.Context;

import app.ad.video.AdVideoOptions;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

public final class NativeAdLoader {
   /**
    * One listener per loader, reused by every express load and given this loader.
    */
   public final AdListenerAdapter listener = new AdListenerAdapter(this);
   public boolean pendingLoad;
   public static final HashMap registry;
   public final GdtDrawLoader drawLoader;

   public NativeAdLoader(GdtDrawLoader bridge) {
      this.drawLoader = bridge;
   }

   static {
      registry = new HashMap();
   }

   public final void loadAd(Context context, AdVideoOptions options) {
      NativeUnifiedAD nativeUnifiedAD;
      if (options.isAutoPlayEnabled()) {
         Context appContext = context.getApplicationContext();
         NativeExpressAD nativeExpressAD;
         ADSize adSize;
         String positionId;
         Object listener;
         if (this.drawLoader.isServerBidding()) {
            // The width defaults to -1 and the height stays -2. A positive volume value replaces
            // the width after truncation, for example 320.7 gives ADSize(320, -2).
            adSize = new ADSize(-1, -2);
            if (options.getVolume() > 0.0F) {
               int width = (int)options.getVolume();
               adSize = new ADSize(width, -2);
            }

            positionId = options.getUrl();
            // Server bidding adds the draw loader's adm token as the last constructor argument;
            // the other branch uses the same size, position id and listener without it.
            String token = this.drawLoader.getAdm();
            listener = this.listener;
            nativeExpressAD = new NativeExpressAD(appContext, (ADSize)adSize, positionId, (AdListenerAdapter)listener, token);
         } else {
            adSize = new ADSize(-1, -2);
            if (options.getVolume() > 0.0F) {
               int width = (int)options.getVolume();
               adSize = new ADSize(width, -2);
            }

            positionId = options.getUrl();
            listener = this.listener;
            nativeExpressAD = new NativeExpressAD(appContext, (ADSize)adSize, positionId, (AdListenerAdapter)listener);
         }

         int maxVideoDuration = options.getMaxVideoDuration();
         int minVideoDuration = options.getMinVideoDuration();
         // Durations of zero or less are treated as unset and are not passed to the ad.
         if (minVideoDuration > 0) {
            nativeExpressAD.setMinVideoDuration(minVideoDuration);
         }

         if (maxVideoDuration > 0) {
            nativeExpressAD.setMaxVideoDuration(maxVideoDuration);
         }

         // A video option of another type, or null, falls back to one built with default builder
         // settings.
         VideoOption videoOption = options.getVideoOption() instanceof VideoOption ? (VideoOption)options.getVideoOption() : (new VideoOption.Builder()).build();
         nativeExpressAD.setVideoOption(videoOption);
         nativeExpressAD.loadAD(options.getAdRequest());
      } else {
         Context appContext = context.getApplicationContext();
         String positionId = options.getUrl();
         // The unified path gets a fresh listener for each load, built from the application
         // context, this loader and the options, instead of the shared field.
         UnifiedAdListener unifiedAdListener = new UnifiedAdListener(appContext, this, options);
         nativeUnifiedAD = new NativeUnifiedAD(appContext, positionId, unifiedAdListener);
         int maxVideoDuration = options.getMaxVideoDuration();
         int minVideoDuration = options.getMinVideoDuration();
         if (minVideoDuration > 0) {
            nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
         }

         if (maxVideoDuration > 0) {
            nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
         }

         nativeUnifiedAD.loadData(options.getAdRequest());
      }

   }
}
