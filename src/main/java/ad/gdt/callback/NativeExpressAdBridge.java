/*
 * Answers bridge requests for one loaded express ad view by dispatching on a numeric id in
 * applyFunction. call() converts the incoming ValueSet to a SparseArray and forwards it.
 * applyFunction renders, returns or destroys the view, reports the destroyed state, sends win or
 * loss notifications and reads the request id. When onMainThread is set, view work goes to the
 * main thread through AdThreadPool or ThreadHelper instead of running on the caller. Ids without a
 * specific result fall through to ValueConverter.defaultValue for the requested type.
 */
package ad.gdt.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import ad.mediation.MediationAdAdapter;
import ad.reason.IntParser;
import ad.value.ValueConverter;
import ad.gdt.callback.ValueSetConverter;
import app.bridge.BridgeCallbackHandler;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class NativeExpressAdBridge extends BridgeCallbackHandler {
    public NativeExpressADView adView;
    public NativeAdLoader adManager;
    /**
     * Set by id 8109 and read by id 8120. It is volatile so the write is visible to readers on
     * other threads.
     */
    public volatile boolean destroyed;
    public boolean onMainThread;

    protected NativeExpressAdBridge() {
        super((MediationAdAdapter) null, (Function) null);
    }

    /** The ad object of one loaded view, announced to bridge (GroMore's ad) at once. */
    public NativeExpressAdBridge(MediationAdAdapter request, Function bridge) {
        super(request, bridge);
    }

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        // Rendering runs on the main thread through ExpressViewTask code 0 when onMainThread is
        // set. Otherwise it runs here, and only if a view exists.
        if (id == 6083) {
            if (this.onMainThread) {
                AdThreadPool.runOnMainThread(new ExpressViewTask(this, 0));
            } else {
                NativeExpressADView view = this.adView;
                if (view != null) {
                    view.render();
                }
            }
        } else {
            if (id == 6081) {
                // Under server bidding, the view's own eCPM is set as its bid before the view is
                // returned.
                if (((MediationAdAdapter) this.delegateObject).isServerBidding()) {
                    NativeExpressADView view = this.adView;
                    view.setBidECPM(view.getECPM());
                }

                return this.adView;
            }

            if (id == 8135) {
                return Boolean.TRUE;
            }

            if (id == 8109) {
                this.destroyed = true;
                // The view is removed from the shared static registry first. Teardown is then
                // posted to the main looper through ExpressViewTask code 1, whatever onMainThread
                // says.
                HashMap registry = NativeAdLoader.registry;
                if (registry != null) {
                    registry.remove(this.adView);
                }

                (new Handler(Looper.getMainLooper())).post(new ExpressViewTask(this, 1));
            } else {
                if (id == 8120) {
                    return this.destroyed;
                }

                if (id == 8142) {
                    IBidding bidding = this.adView;
                    if (bidding != null) {
                        try {
                            if (this.onMainThread) {
                                AdThreadPool.postOnMainThread(new ExpressViewTask(this, 2));
                            } else {
                                bidding.sendWinNotification((int) this.getEcpm());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (id == 8144) {
                    Map map = (Map) ValueConverter.convert(params.get(8006), Map.class, null);
                    if (map != null && this.adView != null) {
                        try {
                            int reason = IntParser.mapStatusCode(map.get("bidding_lose_reason"));
                            // A reason of -1 sends no loss notification. Any other reason is sent
                            // with price 0.
                            if (reason != -1) {
                                if (this.onMainThread) {
                                    ThreadHelper.schedule(
                                            () -> this.adView.sendLossNotification(0, reason, null));
                                } else {
                                    this.adView.sendLossNotification(0, reason, null);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (id == 8147) {
                    if (this.onMainThread) {
                        // The lookup runs on ThreadHelper and is awaited for at most 500 ms. A
                        // timeout or a failure prints the trace and returns null, so the caller is
                        // not blocked longer.
                        Future future = ThreadHelper.submit((Callable<String>) () -> this.getRequestId());

                        try {
                            return (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    return this.getRequestId();
                }
            }
        }

        return ValueConverter.defaultValue(returnType);
    }

    @Override
    public final Object call(int callType, ValueSet values, Class returnType) {
        return this.applyFunction(callType, ValueSetConverter.convert(values), returnType);
    }

    /**
     * Returns the string form of request_id from the view's extra info. It returns null when there
     * is no view or no entry, or when anything throws.
     */
    public final String getRequestId() {
        try {
            LADI ladi = this.adView;
            if (ladi != null) {
                Object requestId = ladi.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
