/*
 * Answers numbered bridge function calls for a banner ad. call converts the incoming ValueSet to a
 * SparseArray and hands it to applyFunction, which dispatches on the function number. Depending on
 * that number it returns the banner view, a ready status, the exposure flag or a request id, or it
 * forwards win and loss notices to the banner. When params.useMainThread is set, banner work goes
 * through ThreadHelper, and any read that needs a result waits at most 500 ms before falling back.
 */
package ad.gdt.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;

import app.ad.video.AdVideoOptions;
import app.ads.AdLogger;
import app.ads.util2.AdUtils;
import app.bridge.BridgeCallbackHandler;
import adbridge.SparseArrayConverter;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtBannerLoader2 extends BridgeCallbackHandler {
    public final AdCallbackHolder params;
    public UnifiedBannerView bannerView;
    public boolean loaded = false;
    public boolean exposed = false;

    public GdtBannerLoader2(AdCallbackHolder adParams, AdVideoOptions requestCtx, Function values) {
        super(requestCtx, values);
        this.params = adParams;
    }

    @Override
    public final Object applyFunction(int fn, SparseArray arguments, Class typ) {
        // 6081 returns the field as it stands, which is null if no view has been set.
        if (fn == 6081) return bannerView;
        else {
            AdCallbackHolder params = this.params;
            if (fn == 8121) {
                // Ready status: 2 when the banner is valid, 4 otherwise
                int code;
                if (params.useMainThread) {
                    // The check is submitted through ThreadHelper, and this thread blocks on the
                    // future for up to 500 ms.
                    Future<Integer> future = ThreadHelper.submit((Callable<Integer>) () -> {
                        UnifiedBannerView ad = this.bannerView;
                        return ((ad == null) || (!ad.isValid())) ? 4 : 2;
                    });
                    try {
                        Integer v = future.get(500, TimeUnit.MILLISECONDS);
                        code = v == null ? 4 : v;
                    } catch (Exception error) {
                        error.printStackTrace();
                        code = 4;
                    }
                } else {
                    UnifiedBannerView ad = this.bannerView;
                    code = ((ad == null) || (!ad.isValid())) ? 4 : 2;
                }
                return this.isReadyStatusForProto2(code, arguments, typ);
            } else if (fn == 8120) return this.exposed;
            else if (fn == 8109) {
                // The flag is set before action 0 is posted to the main looper, so a later 8120
                // query returns true even if the posted task has not run yet.
                this.exposed = true;
                new Handler(Looper.getMainLooper()).post(new BannerActionTask(this, 0));
            } else {
                if (fn == 8142) {
                    AdLogger.debug("TMe", "GdtBannerLoader bidWinNotify");
                    Object rawMap = arguments.get(8006);
                    // Argument 8006 must convert to a Map; if the conversion yields null, no
                    // notice is sent.
                    Map secondaryBid = (Map) ValueParser.ValueConverter.convert(rawMap, Map.class, null);

                    if (secondaryBid != null && params.request.isClientBidding()) {
                        UnifiedBannerView ad = this.bannerView;
                        if (ad != null) {
                            try {
                                // On the main-thread path, action 1 of BannerActionTask is handed
                                // to ThreadHelper. Otherwise the price from getDoubleValue is cast
                                // to int here, so 12.9 is sent as 12.
                                if (params.useMainThread) ThreadHelper.execute(new BannerActionTask(this, 1));
                                else ad.sendWinNotification((int) this.getDoubleValue());
                            } catch (Exception ignored) {}
                        }
                    }
                } else if (fn == 8144) {
                    AdLogger.debug("TMe", "GdtBannerLoader bidLoseNotify");

                    Object rawMap = arguments.get(8006);
                    Map secondaryBid = (Map) ValueParser.ValueConverter.convert(rawMap, Map.class, null);

                    if (secondaryBid != null && params.request.isClientBidding() && bannerView != null) {
                        try {
                            int loseReason;
                            // A reason of -1 from getEventId means nothing is reported.
                            if ((loseReason = AdUtils.mapStatusCode(secondaryBid.get("bidding_lose_reason"))) != -1) {
                                // loseReason is assigned once, so the lambda can capture it;
                                // bannerView, however, is read again when the task runs.
                                if (params.useMainThread) ThreadHelper.execute(() -> bannerView.sendLossNotification(0, loseReason, null));
                                else bannerView.sendLossNotification(0, loseReason, null);
                            }
                        } catch (Exception ignored) {}
                    }
                }else if(fn==8147){
                    // 8147 follows the same pattern as the ready check: it waits up to 500 ms on
                    // the main-thread path and returns null on any throwable.
                    if (params.useMainThread) {
                        Future<String> future = ThreadHelper.submit((Callable<String>) () -> this.getRequestId());
                        try {
                            return future.get(500, TimeUnit.MILLISECONDS);
                        } catch (Throwable error) {
                            error.printStackTrace();
                            return null;
                        }
                    } else return getRequestId();
                }
            }
            // Unknown functions, and the ones that only act (8109, 8142, 8144), return the default
            // value for the requested type.
            return ValueParser.ValueConverter.defaultValue(typ);
        }
    }

    @Override
    public final ValueSet values() {
        // This handler exposes no value set of its own.
        return null;
    }

    @Override
    public final Object call(int fn, ValueSet arguments, Class typ) {
        return this.applyFunction(fn, SparseArrayConverter.convert(arguments), typ);
    }

    /**
     * Returns the string form of request_id from the banner's extra info. It returns null when
     * there is no banner or no such entry, or when anything throws, for example if getExtraInfo
     * returns null.
     */
    public final String getRequestId() {
        try {
            UnifiedBannerView ad = this.bannerView;
            if (ad != null) {
                Object requestId = ad.getExtraInfo().get("request_id");
                if (requestId != null) return requestId.toString();
            }

        } catch (Throwable e) {

        }
        return null;
    }
}
