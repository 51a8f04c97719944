package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ad.compliance.AdBridge;
import ad.loader.AdRequestHolder;

import app.ads.core.AesCipher;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Entry point of the GroMore layer: holds the manager with its OAID resolver, initialises the
 * layer (Umeng, OAID, switch refresh and its triggers, revenue flush monitor, auto activation,
 * ad-switch fetch), answers readiness and config queries and sends feedback to the backend.
 */
public final class GroMoreSdk {
    public static final RequestCallbackPair stateHolder;
    /** The manager with its start helper; readiness listeners wait here. */
    public static final AdRequestHolder runtime;
    /** Logs the ad callback events of the loaders. */
    public static final AdBridge feedbackHelper;

    static {
        GroMoreManager manager = new GroMoreManager();
        stateHolder = new RequestCallbackPair(manager, new OaidResolver(manager));
        runtime = new AdRequestHolder(manager, stateHolder);
        feedbackHelper = new AdBridge(manager);
    }

    /**
     * Throws IllegalStateException("GroMore SDK is not initialized.") before init.
     */
    public static AdConfig getConfig() {
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            manager.requireInitialized();
            return manager.config;
        }
    }

    /**
     * Only the first call initialises. The SDK itself starts once the ad switch allows ads.
     */
    public static void init(Context context, AdConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("Context or config is null, please check.");
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            if (manager.initialized) {
                return;
            }
            manager.context = appContext;
            manager.config = config;
            manager.initialized = true;
            // The SDK start waits for the first ad-switch result.
            manager.pending = true;
        }
        UmengBootstrap.initUmeng(appContext, config);
        stateHolder.callback.applyCachedOaid(appContext, config, "init");
        if (appContext instanceof Application) {
            LogSink.INSTANCE.init((Application) appContext, config);
            DeferredLogger.INSTANCE.start((Application) appContext);
            AppStateMonitor.instance.start((Application) appContext, config);
        }
        new Thread(new BackgroundTask(stateHolder, appContext, config), "GroMore-Activation").start();
        AdSwitchRequester.requestSwitchWhenReady(appContext, GroMoreUtils.buildSwitchRequest(appContext, config, null),
                new AdRequest(18, config, "init"), null);
    }

    /**
     * onReady once the SDK has started with ads enabled, onError otherwise.
     */
    public static void runWhenReady(ReadyListener listener) {
        runtime.addLoadListener(new StartCallback(runtime, new AdBridge(listener), 0));
    }

    /**
     * True once the layer was initialised (after the privacy agreement) and the SDK has started.
     */
    public static boolean isConsentReady() {
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            return manager.initialized && manager.started;
        }
    }

    public static boolean isAdEnabled() {
        return stateHolder.request.isEnabled();
    }

    /**
     * Whether the ad switch issued the business key in its compliance keys.
     */
    public static boolean isSlotEnabled(String businessKey) {
        String key = GroMoreUtils.trimToNull(businessKey);
        GroMoreSettings settings;
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            settings = manager.settings;
        }
        return key != null && settings != null && settings.validKeys.contains(key);
    }

    /**
     * Forgets the ad-switch result, so ads stay off until the next one arrives.
     */
    public static void reset() {
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            manager.settings = null;
            manager.enabledOverride = null;
        }
    }

    /**
     * The ad-switch TTL (1..300 s, default 300 s) in milliseconds.
     */
    public static long getRefreshIntervalMillis() {
        GroMoreSettings settings;
        GroMoreManager manager = stateHolder.request;
        synchronized (manager) {
            settings = manager.settings;
        }
        return SwitchCache.clampTtl(settings == null ? null : settings.retryCount) * 1000L;
    }

    /**
     * An ad event record: ad type, event status and slot id.
     */
    public static RequestPolicy buildRequestInfo(int type, int status, String slotId) {
        RequestPolicy policy = new RequestPolicy(type, status);
        policy.endpoint = GroMoreUtils.trimToNull(slotId);
        return policy;
    }

    /**
     * Posts the feedback (content in charset, contact in transformation, and the ad issue) to
     * the backend; the result reaches the activity through the bridge.
     */
    public static void submitFeedback(Activity activity, AesCipher request, AdBridge bridge) {
        Context context = activity.getApplicationContext();
        AppEnvironment environment = AppEnvironment.create(context, true);
        String oaid = new DeviceIdProvider(environment).getOaid();
        FeedbackApi.FeedbackBody body = new FeedbackApi.FeedbackBody(environment.packageName, environment.channel,
                request.charset, oaid, request.transformation, request.adIssue);
        String url = GroMoreUtils.buildTrackUrl(context, "/api/v1/feedback");
        if (url == null) {
            FeedbackDispatcher.onSubmitFailed(bridge, -1, "invalid feedback url");
            return;
        }
        AdLog.debugBody(body, "GroMoreFeedback", "Feedback request");
        ApiClient.subscribe(FeedbackDispatcher.feedbackService.submitFeedback(url, body).subscribeOn(Schedulers.io()),
                new ResponseHandler(2, environment.deviceSource, bridge), new ResponseConsumer(2, bridge));
    }
}
