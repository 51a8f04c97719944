/*
 * Adapts one loaded native ad from the ad SDK to the bridge's key-based call protocol: call
 * converts incoming values and hands them to applyFunction, which dispatches on an integer key to
 * resume, pause, destroy, query, bind or bidding actions on adData. When useMainThread is set,
 * most actions are queued as task objects instead of being run directly, and the queries block up
 * to 500 ms for their answer. bindNativeAd moves the host's views into a NativeAdContainer and
 * registers them with the SDK, and it shares the lazily built mediaView with key 6164 through
 * getOrCreateMediaView. The destroyed flag is written by one key and read by another, so it is
 * volatile.
 */
package ad.gdt.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.braravik.wnwifi.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ad.dislike.GlobalLayoutListener;
import ad.mediation.MediationAdAdapter;
import app.ads.util2.AdUtils;
import app.bridge.BridgeCallbackHandler;
import valueparser.ValueConverter;
import adbridge.ObjectUnwrapper;
import valuesetconverter.Reader;
import viewconfig.ViewIdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAdAdapter extends BridgeCallbackHandler {
    public Context context;
    public NativeUnifiedADData adData;
    public AdCallbackHolder eventListener;
    public VideoOption videoOption;
    public MediaView mediaView;
    /**
     * When true, SDK actions go through NativeAdActionTask2, AdStateCallable or lambdas on
     * AdThreadPool or ThreadHelper; when false, adData is called directly on the calling thread.
     */
    public boolean useMainThread;
    /**
     * Volatile so a read for key 8120 on any thread sees the true written for key 8109.
     */
    public volatile boolean destroyed = false;

    /**
     * Passes nulls to the superclass, so delegateObject is null here and bindNativeAd would fail
     * on its isServerBidding cast.
     */
    protected GdtNativeAdAdapter() {
        super((MediationAdAdapter) null, (Function) null);
    }

    /** The ad object of one loaded ad, announced to bridge (GroMore's ad) at once. */
    public GdtNativeAdAdapter(MediationAdAdapter request, Function bridge) {
        super(request, bridge);
    }

    /**
     * Returns null when there is no ad data, no "request_id" entry, or any throwable, such as a
     * null extra-info map.
     */
    public final String getRequestId() {
        try {
            if (this.adData != null) {
                Map<String, Object> extraInfo = this.adData.getExtraInfo();
                Object requestId = extraInfo.get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        } catch (Throwable ignored) {}
        return null;
    }

    @Override
    public final Object call(int key, ValueSet args, Class returnType) {
        // Reader flattens the ValueSet into a SparseArray keyed by ints, so both entry points
        // share one dispatch.
        return this.applyFunction(key, Reader.read(args), returnType);
    }

    @Override
    public final Object applyFunction(int key, SparseArray args, Class returnType) {
        // Each branch either returns its own value or falls through to the typed default at the
        // end, so void-style actions still return something of returnType.
        if (key == 8148) {
            if (this.useMainThread) {
                // The int passed to NativeAdActionTask2 selects which action that task performs;
                // keys 8148, 8149, 8109, 8191, 8192, 8142 and 8194 use indexes 0 through 6.
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 0);
                AdThreadPool.execute(task);
            } else if (this.adData != null) {
                this.adData.resume();
            }
        } else if (key == 8149) {
            if (this.useMainThread) {
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 1);
                AdThreadPool.execute(task);
            } else if (this.adData != null) {
                this.adData.pauseVideo();
            }
        } else {
            Map extras;
            if (key == 8109) {
                // Set before posting, so a query for key 8120 reports true at once, even while the
                // main-thread task is still pending.
                this.destroyed = true;
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 2);
                (new Handler(Looper.getMainLooper())).post(task);
            } else if (key == 8120) {
                return this.destroyed;
            } else {
                if (key == 8191) {
                    if (this.useMainThread) {
                        NativeAdActionTask2 task = new NativeAdActionTask2(this, 3);
                        AdThreadPool.execute(task);
                    } else if (this.adData != null) {
                        this.adData.pauseAppDownload();
                    }
                } else if (key == 8192) {
                    if (this.useMainThread) {
                        NativeAdActionTask2 task = new NativeAdActionTask2(this, 4);
                        AdThreadPool.execute(task);
                    } else if (this.adData != null) {
                        this.adData.resumeAppDownload();
                    }
                } else if (key == 8121) {
                    Integer ret;
                    if (this.useMainThread) {
                        // Blocks the caller for at most 500 ms; a timeout, an interruption or a
                        // null result all give 4.
                        Future future = ThreadHelper.submit(new AdStateCallable(this, 0));
                        try {
                            Integer state = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                            ret = state != null ? state : 4;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ret = 4;
                        }
                    } else {
                        // Direct path: 2 when the ad is present and valid, otherwise 4, for
                        // example 4 when adData is null.
                        ret = this.adData != null && this.adData.isValid() ? 2 : 4;
                    }
                    return isReadyStatusForProto2(ret, args, returnType);
                } else if (key == 8147) {
                    if (this.useMainThread) {
                        Future future = ThreadHelper.submit(new AdStateCallable(this, 1));
                        try {
                            // On a timeout or any other failure this branch returns null instead
                            // of the request id.
                            return (String) future.get(500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            return null;
                        }
                    } else {
                        return this.getRequestId();
                    }
                } else if (key == 8194) {
                    if (this.useMainThread) {
                        NativeAdActionTask2 task = new NativeAdActionTask2(this, 6);
                        AdThreadPool.execute(task);
                    } else if (this.adData != null) {
                        this.adData.negativeFeedback();
                    }
                } else if (key == 8159) {
                    // Each view or object comes from its own key in args; ValueConverter yields
                    // null when a value is absent, so every one of them may be null.
                    Activity topActivity = (Activity) ValueConverter.convert(args.get(20033), Activity.class, null);
                    ViewGroup containerView = (ViewGroup) ValueConverter.convert(args.get(8067), ViewGroup.class, null);
                    List clickViews = (List) ValueConverter.convert(args.get(8068), List.class, null);
                    List creativeViews = (List) ValueConverter.convert(args.get(8069), List.class, null);
                    List contentViews = (List) ValueConverter.convert(args.get(8070), List.class, null);
                    Object extraRaw = ValueConverter.convert(args.get(8071), Object.class, null);
                    if (this.useMainThread) {
                        // The extra data is read inside the task on this path, and converted up
                        // front on the direct path below.
                        ThreadHelper.execute(() -> this.bindNativeAd(topActivity, containerView, clickViews, creativeViews, contentViews, AdUtils.readViewIdConfig(ObjectUnwrapper.wrap(extraRaw))));
                    } else {
                        ViewIdConfig viewIdConfig = AdUtils.toViewIdConfig(ObjectUnwrapper.unwrap(extraRaw));
                        this.bindNativeAd(topActivity, containerView, clickViews, creativeViews, contentViews, viewIdConfig);
                    }
                } else if (key == 8267) {
                    if (this.context != null) {
                        // Without a context no bitmap is returned and the call falls through to
                        // the typed default.
                        return BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tt_gdt_logo);
                    }
                } else if (key == 8144) {
                    extras = (Map) ValueConverter.convert(args.get(8006), Map.class, null);
                    if (extras != null && this.adData != null) {
                        try {
                            Object rawStatus = extras.get("bidding_lose_reason");
                            // A mapped code of -1 means no loss notice is sent; any exception from
                            // the map lookup or mapping is swallowed.
                            int lostStatus = AdUtils.mapStatusCode(rawStatus);
                            if (lostStatus != -1) {
                                if (this.useMainThread) {
                                    ThreadHelper.execute(() -> this.adData.sendLossNotification(0, lostStatus, null));
                                } else {
                                    this.adData.sendLossNotification(0, lostStatus, null);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (key == 8142) {
                    if (this.adData != null) {
                        try {
                            if (this.useMainThread) {
                                ThreadHelper.execute(new NativeAdActionTask2(this, 5));
                            } else {
                                // The price is truncated to int, so a value of 12.9 becomes a bid
                                // of 12.
                                this.adData.sendWinNotification((int) this.getDoubleValue());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (key == 6164) {
                    if (this.context != null) {
                        // Returns the shared view detached from any parent, so the caller can add
                        // it to its own layout.
                        return this.getOrCreateMediaView();
                    } else {
                        return null;
                    }
                } else if (key == 8212) {
                    // GDT's open-or-install dialog; the button pressed comes back as 8212 too.
                    return new ShowDialogTask(new DialogOwner(this), 0).call();
                }
            }
        }

        // Reached by every action key and by unknown keys, giving the default value that
        // ValueConverter holds for returnType.
        return ValueConverter.defaultFor(returnType);
    }

    /**
     * The order matters: views are collected, the container is prepared, CTA and media views are
     * set up, and only then does the SDK bind the views and get a new event listener.
     */
    public final void bindNativeAd(Context context, ViewGroup containerView, List<View> clickViews, List<View> creativeViews, List<View> contentViews, ViewIdConfig config) {
        if (contentViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList();
            }
            // Content views are appended to the caller's creative list when one was given, so the
            // SDK treats them as creative views too.
            creativeViews.addAll(contentViews);
        }
        if (((MediationAdAdapter) this.delegateObject).isServerBidding() && this.adData != null) {
            // For server bidding the ad's own eCPM is echoed back as its bid price.
            this.adData.setBidECPM(this.adData.getECPM());
        }
        if (this.adData != null) {
            if (context == null) {
                // Falls back to the container's context when no activity was supplied.
                context = containerView.getContext();
            }
            NativeAdContainer adContainer;

            // Reuse the NativeAdContainer from an earlier bind, or wrap the current children in a new one
            if (containerView.getChildCount() == 0 || !(containerView.getChildAt(0) instanceof NativeAdContainer)) {
                adContainer = new NativeAdContainer(context);
                adContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                // Each child is tagged as a developer view and detached before being re-added,
                // because Android rejects adding a view that still has a parent.
                while (containerView.getChildCount() > 0) {
                    View currentChild = containerView.getChildAt(0);
                    currentChild.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    containerView.removeViewInLayout(currentChild);
                    adContainer.addView(currentChild, currentChild.getLayoutParams());
                }
                containerView.removeAllViews();
                // The new container fills the host with MATCH_PARENT (-1) in both directions, so
                // the host keeps only the wrapper.
                containerView.addView(adContainer, -1, -1);
            } else {
                adContainer = (NativeAdContainer) containerView.getChildAt(0);
                // Only views tagged as developer views survive a rebind; others are dropped. With
                // children [A dev, X, B dev], X at index 1 is removed and i steps back, so B,
                // which moved to index 1, is checked next.
                for (int i = 0; i < adContainer.getChildCount(); i++) {
                    View child = adContainer.getChildAt(i);
                    if (child != null) {
                        Object tag = child.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {//移除掉之前的layout
                            adContainer.removeView(child);
                            i--;
                        }
                    }

                }
            }

            if (config == null) {
                // Without a view-id config, the whole creative list becomes CTA views, but only if
                // the ad has CTA text.
                if (creativeViews != null && !TextUtils.isEmpty(adData.getCTAText())) {
                    adData.bindCTAViews(creativeViews);
                }
            } else {
                ViewGroup mediaContainer = (FrameLayout) containerView.findViewById(config.mediaViewId);
                // The media view is inserted only when the slot exists and queryIntValue returns
                // 5; the slot's old children are cleared first.
                if (mediaContainer != null && queryIntValue() == 5) {
                    MediaView mediaView = getOrCreateMediaView();
                    mediaContainer.removeAllViews();
                    mediaContainer.addView(mediaView, -1, -1);
                }

                if (!TextUtils.isEmpty(adData.getCTAText())) {
                    View ctaBtn = containerView.findViewById(config.ctaViewId);
                    List<View> ctaViews = new ArrayList();
                    // Only the single view found under ctaViewId is bound as the CTA.
                    ctaViews.add(ctaBtn);
                    adData.bindCTAViews(ctaViews);
                }
            }
            adData.bindAdToView(context, adContainer, null, clickViews, creativeViews);
            // A new listener object is attached on each bind.
            adData.setNativeAdEventListener(new AdCallbackHolder(this));
        }
    }


    /**
     * Returns null without a context; otherwise creates the view once and reuses it on later
     * calls.
     */
    public final MediaView getOrCreateMediaView() {
        if (this.context != null) {
            if (this.mediaView == null) {
                this.mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                if (mediaView.getViewTreeObserver() != null) {
                    // The layout listener is registered only when the view is first created, not
                    // on reuse.
                    mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(2, this));
                }
            }

            // Detaching here lets the same instance be moved between containers, which
            // bindNativeAd and key 6164 both depend on.
            if (mediaView != null && mediaView.getParent() != null) {
                ((ViewGroup) this.mediaView.getParent()).removeView(mediaView);
            }
            return mediaView;
        } else {
            return null;
        }
    }


}
