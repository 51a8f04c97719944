/*
 * Holds the state needed to start an ad mediation SDK: context and config, the ad-switch answer in
 * enabledOverride, and a normalized user key and OAID. canShowAds and isEnabled decide from the
 * config's debugFlag plus the mode or the override. start turns AdConfig into an SDK config,
 * publishes it as the static instance and initializes the SDK, then sets started. applyRefresh
 * either starts or answers the waiting load listeners. isEnabled, ensureEnabled and the key and
 * OAID accessors lock on the instance, but canShowAds and start do not.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ad.loader.BoolResult;
import ad.loader.DispatchingHelper;

import adloader.AdSdk;

import adslot.MediationSegment;
import adslot.MediationSettings;

import com.lorradex.av.s;
import com.lorradex.fgj.wk;
import com.lorradex.ks.f;
import com.lorradex.ks.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GroMoreManager {
    public Context context;
    public AdConfig config;
    /**
     * Mode 2 allows ads without an override; 0 is read as 1 by canShowAds.
     */
    public int mode = 1;
    public boolean initialized;
    public boolean started;
    public boolean allowed = true;
    public boolean paused;
    public boolean pending;
    public final ArrayList pendingRequests = new ArrayList<>();
    public String userKey;
    public Boolean enabledOverride;
    public boolean loading;
    public GroMoreSettings settings;
    public boolean gateOpen;
    public String cachedOaid;

    /**
     * Returns true only when a config exists, its debugFlag is not explicitly FALSE (null passes),
     * and either mode is 2 or enabledOverride is TRUE. For example, mode 0 becomes 1, so a null
     * override gives false, while mode 2 with a null override gives true.
     */
    public final boolean canShowAds() {
        int mode = this.mode;
        if (mode == 0) {
            mode = 1;
        }
        AdConfig config = this.config;
        if (config != null && !Boolean.FALSE.equals(config.debugFlag)) {
            boolean enabled = Boolean.TRUE.equals(enabledOverride);
            if (mode == 2 || enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as canShowAds minus the mode 2 path, so a null enabledOverride always counts as
     * disabled here.
     */
    public final synchronized boolean isEnabled() {
        AdConfig config = this.config;
        Boolean enabled = this.enabledOverride;
        return config != null && !Boolean.FALSE.equals(config.debugFlag) && Boolean.TRUE.equals(enabled);
    }

    public final synchronized void ensureEnabled() {
        // Checked first, so an uninitialized manager reports "not initialized" rather than "Ads
        // are disabled."
        this.requireInitialized();
        AdConfig config = this.config;
        Boolean enabled = this.enabledOverride;
        if (config == null || Boolean.FALSE.equals(config.debugFlag) || !Boolean.TRUE.equals(enabled)) {
            throw new IllegalStateException("Ads are disabled.");
        }
    }

    public final synchronized String resolveKey(AdConfig config) {
        // Only userKey feeds the result; the config argument is not read.
        return GroMoreUtils.firstValid(null, null, null, this.userKey);
    }

    public final void start(DispatchingHelper dispatchingHelper) {
        // started makes this a one-time setup; a missing context or config, or canShowAds being
        // false, returns without doing anything.
        if (!this.started && this.context != null && this.config != null && this.canShowAds()) {
            Context appContext = this.context;
            AdConfig adConfig = this.config;
            // Stored as csj_b_st_ts, and csj_c_i_ts is taken after wk.bm, so the two extras
            // bracket that call.
            long startTime = SystemClock.elapsedRealtime();
            String appId = adConfig.secret;
            String group = adConfig.title;
            boolean debugLog = adConfig.enabled;
            BoolResult cacheOption = new BoolResult(adConfig.cacheEnabled);
            MediationSegment.Info segmentInfo = new MediationSegment.Info();
            segmentInfo.channel = "";
            String channel = adConfig.userId;
            // Channel must be 1-100 letters, digits, '-' or '_'
            if (TextUtils.isEmpty(channel) ? false : channel.matches("[A-Za-z0-9-_]{1,100}")) {
                // A channel that fails the pattern leaves the empty string set above and only
                // logs.
                segmentInfo.channel = channel;
            } else {
                f.g("TTMediationSDK",
                        "\u6d41\u91cf\u5206\u7ec4channer\u5b57\u6bb5\u5b58\u5728\u4e0d\u5408\u6cd5\u8f93\u5165");
            }
            MediationSettings.Options options = new MediationSettings.Options();
            options.segmentInfo = segmentInfo;
            HashMap extras = new HashMap<>();
            extras.put("csj_b_st_ts", startTime);
            app.ads.util2.AdConfig sdkConfig = new app.ads.util2.AdConfig();
            sdkConfig.appId = appId;
            sdkConfig.group = group;
            sdkConfig.debugLog = debugLog;
            sdkConfig.cacheOption = cacheOption;
            sdkConfig.mediationOptions = options;
            sdkConfig.extras = extras;
            wk.bm(appContext);
            extras.put("csj_c_i_ts", SystemClock.elapsedRealtime());
            // Published before the null checks below, which test local copies rather than the
            // field.
            app.ads.util2.AdConfig.instance = sdkConfig;
            app.ads.util2.AdConfig currentConfig = app.ads.util2.AdConfig.instance;
            if (currentConfig != null && currentConfig.debugLog) {
                // Extra logging is switched on only when the published config has debugLog set.
                f.bm();
            }
            if (appContext == null) {
                throw new IllegalArgumentException("Context is null, please check.");
            }
            if (currentConfig == null) {
                throw new IllegalArgumentException("TTAdConfig is null, please check.");
            }
            AdSdk.Initializer.init(appContext);
            // live_init is forwarded only when its value is a Map; any other type is ignored.
            if (!g.bm()) {
                HashMap configExtras = currentConfig.extras;
                if (configExtras != null) {
                    Object liveInit = configExtras.get("live_init");
                    if (liveInit instanceof Map) {
                        s.instance().setLiveInitExtra((Map) liveInit);
                    }
                }
            }
            // Set only after SDK init returns normally, so an exception there leaves start
            // callable again.
            this.started = true;
        }
    }

    /**
     * Applies a new ad-switch answer to the waiting start: with ads allowed the SDK starts, else
     * the waiting readiness listeners are answered now (they hear "Ads are disabled.").
     */
    public final void applyRefresh(DispatchingHelper dispatchingHelper) {
        if (this.canShowAds()) {
            this.start(dispatchingHelper);
        } else {
            GroMoreSdk.runtime.addLoadListener(null);
        }
    }

    /** AdManager's name for {@link #requireInitialized()}. */
    public final void ensureReady() {
        requireInitialized();
    }

    public final void requireInitialized() {
        if (!this.initialized || this.config == null || this.context == null) {
            throw new IllegalStateException("GroMore SDK is not initialized.");
        }
    }

    /**
     * The applied OAID; the config is not consulted.
     */
    /** The background activation's name for {@link #getOaid}. */
    public final String readOaid(AdConfig config) {
        return getOaid(config);
    }

    public final synchronized String getOaid(AdConfig config) {
        return GroMoreUtils.trimToNull(this.cachedOaid);
    }

    /**
     * A blank OAID is ignored, so the previous one stays in place.
     */
    public final synchronized void setOaid(String oaid) {
        String normalized = GroMoreUtils.normalize(oaid);
        if (normalized != null) {
            this.cachedOaid = normalized;
        }
    }

    public final synchronized void setUserKey(String key) {
        // A key that normalizes to null leaves the previous userKey in place.
        String normalized = GroMoreUtils.normalize(key);
        if (normalized == null) {
            return;
        }

        this.userKey = normalized;
    }
}
