/*
 * Loads native ads for a GdtNativeLoader through one of two SDK paths chosen by the load options:
 * an express ad reporting to expressListener, or a unified ad reporting to unifiedListener. Both
 * listeners are built with this token, so their results reach the loader held here. load() records
 * the options, builds the ad with the application context, applies video duration limits and
 * requests getAdCount() ads. Server bidding adds the adapter's adm string to either constructor.
 */
package ad.gdt.callback;

import android.content.Context;

import app.ad.video.AdVideoOptions;
import ad.mediation.MediationAdAdapter;
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class EntryListToken {
    public static final HashMap adCache = new HashMap<>();
    public final ExpressListener expressListener = new ExpressListener(this);
    public final NativeListener unifiedListener = new NativeListener(this);

    public final GdtNativeLoader loader;
    public boolean loaded;
    public WeakReference contextRef;
    public AdVideoOptions loadParams;

    public EntryListToken(GdtNativeLoader loader) {
        this.loader = loader;
    }

    public final void load(Context context, AdVideoOptions params) {
        this.loadParams = params;
        MediationAdAdapter adapter = this.loader;
        // isAutoPlayEnabled() picks the express path; otherwise the unified path is used.
        if (params.isAutoPlayEnabled()) {
            context = context.getApplicationContext();
            NativeExpressAD expressAd;
            ADSize size;
            String posId;
            if (adapter.isServerBidding()) {
                // A positive getVolume() becomes the width, truncated toward zero: 320.7 gives
                // ADSize(320, -2). Zero or negative gives ADSize(-1, -2). The position id comes
                // from getUrl().
                size = params.getVolume() > 0.0F ? new ADSize((int) params.getVolume(), -2) : new ADSize(-1, -2);
                posId = params.getUrl();
                String adm = adapter.getAdm();
                expressAd = new NativeExpressAD(context, size, posId, this.expressListener, adm);
            } else {
                size = params.getVolume() > 0.0F ? new ADSize((int) params.getVolume(), -2) : new ADSize(-1, -2);
                posId = params.getUrl();
                expressAd = new NativeExpressAD(context, size, posId, this.expressListener);
            }

            // Zero or negative durations leave the SDK limits unset; only positive values are
            // applied.
            int maxDuration = params.getMaxVideoDuration();
            int minDuration = params.getMinVideoDuration();
            if (minDuration > 0) {
                expressAd.setMinVideoDuration(minDuration);
            }

            if (maxDuration > 0) {
                expressAd.setMaxVideoDuration(maxDuration);
            }

            VideoOption videoOption;
            // A VideoOption supplied in the options is used as is. Anything else, including null,
            // falls back to a default built one.
            if (params.getVideoOption() instanceof VideoOption) {
                videoOption = (VideoOption) params.getVideoOption();
            } else {
                videoOption = (new VideoOption.Builder()).build();
            }

            expressAd.setVideoOption(videoOption);
            expressAd.loadAD(params.getAdCount());
        } else {
            context = context.getApplicationContext();
            NativeUnifiedAD unifiedAd;
            String adnId;
            if (adapter.isServerBidding()) {
                // The unified path takes its id from the adapter's getAdnId(), not from the
                // options, and ignores getVolume and the video option.
                adnId = adapter.getAdnId();
                String adm = adapter.getAdm();
                unifiedAd = new NativeUnifiedAD(context, adnId, this.unifiedListener, adm);
            } else {
                adnId = adapter.getAdnId();
                unifiedAd = new NativeUnifiedAD(context, adnId, this.unifiedListener);
            }

            int maxDuration = params.getMaxVideoDuration();
            int minDuration = params.getMinVideoDuration();
            if (minDuration > 0) {
                unifiedAd.setMinVideoDuration(minDuration);
            }

            if (maxDuration > 0) {
                unifiedAd.setMaxVideoDuration(maxDuration);
            }

            unifiedAd.loadData(params.getAdCount());
        }

    }
}
