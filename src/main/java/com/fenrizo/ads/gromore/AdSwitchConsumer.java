/*
 * Handles the outcome of an ad switch request: a response is validated, turned into a
 * GroMoreSettings, written to shared preferences when it carries a fingerprint, then applied and
 * logged. Errors and invalid responses go to AdSwitchRequester.onRequestFailed with the callback,
 * context and request key. Every path ends by passing finishCallback to deliverCallback, so the
 * waiting caller is released on success and failure alike.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;

import ad.loader.SplashState;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

// Kind 0 handles the ad switch response; any other kind handles a request error.
public final class AdSwitchConsumer implements Consumer {

    /**
     * Also decides the type accept casts p0 to: a SwitchResponse for 0, a Throwable otherwise; a
     * mismatched value throws ClassCastException.
     */
    public final int kind;
    public final AdRequest callback;
    public final Context context;
    public final String requestKey;
    public final AdRequest finishCallback;

    public AdSwitchConsumer(AdRequest callback, Context context, String requestKey, AdRequest finishCallback, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
        this.requestKey = requestKey;
        this.finishCallback = finishCallback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object p0) {
        switch (this.kind) {
            case 0:
                SwitchApi.SwitchResponse response = (SwitchApi.SwitchResponse) p0;
                final String TAG = "GroMoreAdSwitch";
                AdLog.debugBodyLog(response, TAG, "Ad switch response");
                final AdRequest callback = this.callback;
                final Context context = this.context;
                final String requestKey = this.requestKey;
                final AdRequest finishCallback = this.finishCallback;
                // A missing response is reported with code -1, since there is no server code to
                // pass on.
                if (response == null) {
                    AdSwitchRequester.onRequestFailed(-1, "ad switch response is null", callback, context, requestKey);
                    AdSwitchRequester.deliverCallback(finishCallback);
                    return;
                }
                AdLog.info(TAG, "Ad switch response. code=" + response.code);
                // A 200 code with null data still counts as a failure and is reported with the
                // server's code and its message or a default text.
                if (response.code != 200 || response.data == null) {
                    AdLog.warn(TAG, "Ad switch non-200 or empty data. code=" + response.code);
                    AdSwitchRequester.onRequestFailed(response.code, GroMoreUtils.firstTrimmedOrEmpty(response.message, "ad switch request failed"), callback, context, requestKey);
                    AdSwitchRequester.deliverCallback(finishCallback);
                    return;
                }
                final SwitchApi.SwitchData data = response.data;
                // A null enabled flag counts as false.
                final boolean enabled = Boolean.TRUE.equals(data.enabled);
                // Blank keys are skipped but kept keys are stored untrimmed, in server order,
                // without duplicates: keys " a", "" and "a" give the set {" a", "a"}.
                final LinkedHashSet enabledKeys = new LinkedHashSet();
                // Source keys are only collected when enabled, so a disabled switch always carries
                // an empty source set.
                if (enabled && data.sourceMap != null) {
                    for (String key : data.sourceMap.keySet()) {
                        if (GroMoreUtils.trimToNull(key) != null) {
                            enabledKeys.add(key);
                        }
                    }
                }
                // Tells a missing keyList (null) apart from an empty one; both give an empty
                // compliance set but the flag differs.
                final boolean keysProvided = data.keyList != null;
                final LinkedHashSet complianceKeys = new LinkedHashSet();
                if (keysProvided) {
                    for (String key : data.keyList) {
                        if (GroMoreUtils.trimToNull(key) != null) {
                            complianceKeys.add(key);
                        }
                    }
                }
                // Settings are tagged with the "network" source, and the TTL is bounded by
                // SwitchCache.clampTtl before it is stored.
                final GroMoreSettings adSwitch = new GroMoreSettings(enabled, "network", response.code, GroMoreUtils.trimToNull(response.message), data.appId, data.retryCount, keysProvided, complianceKeys, GroMoreUtils.trimToNull(data.appMark), GroMoreUtils.trimToNull(data.productName), GroMoreUtils.trimToNull(data.extraInfo), SwitchCache.clampTtl(data.ttlSeconds), data.activationTime, System.currentTimeMillis(), enabledKeys, requestKey);
                SharedPreferences sharedPreferences = null;
                try {
                    // Prefers the application context and falls back to the given one; any
                    // exception leaves preferences null, which skips caching but not applying.
                    Context applicationContext = context == null ? null : context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    if (applicationContext != null) {
                        sharedPreferences = applicationContext.getSharedPreferences("gromore_ad_switch_cache_v2", 0);
                    }
                } catch (Throwable ignored) {
                }
                if (sharedPreferences != null) {
                    String fingerprint = adSwitch.extraInfo;
                    // Caching only happens when extraInfo, stored as the request fingerprint, is
                    // not blank.
                    if (GroMoreUtils.trimToNull(fingerprint) != null) {
                        try {
                            int ttlSeconds = SwitchCache.clampTtl(adSwitch.retryCount);
                            // Enabled keys are saved as a JSON array, written as an empty array
                            // when the switch is disabled.
                            SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean("ads_enabled", enabled).putString("enabled_ad_keys", SwitchCache.GSON.toJson(new ArrayList(enabled ? adSwitch.allowedSources : Collections.emptySet())));
                            SharedPreferences.Editor fullEditor = editor.putLong("resolved_at", adSwitch.timeoutMillis).putInt("ttl_seconds", ttlSeconds).putString("request_fingerprint", fingerprint).putString("ad_mode", adSwitch.normalizedAppKey).putInt("ad_compliance_config", adSwitch.testMode).putBoolean("compliance_keys_provided", adSwitch.debugEnabled).putString("compliance_keys", SwitchCache.GSON.toJson(new ArrayList(adSwitch.validKeys))).putString("mode", adSwitch.packageName).putString("mode_label", adSwitch.appMark).putString("disabled_reason", adSwitch.productName);
                            // Removing server_time when absent keeps a value from an earlier
                            // response from surviving in the cache.
                            Long serverTime = adSwitch.activationTime;
                            if (serverTime != null) {
                                fullEditor.putLong("server_time", serverTime.longValue());
                            } else {
                                fullEditor.remove("server_time");
                            }
                            // apply writes in the background, and any failure while building the
                            // edit is swallowed so caching can never stop the switch being
                            // applied.
                            fullEditor.apply();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // The switch is applied whether or not it was cached.
                AdSwitchRequester.applySwitch(new SplashState(true, true, adSwitch), callback);
                AdSwitchRequester.logSwitch(adSwitch);
                AdSwitchRequester.deliverCallback(finishCallback);
                return;
            default:
                // A null error falls back to the default message, and code -1 marks it as a
                // client-side failure.
                Throwable error = (Throwable) p0;
                AdSwitchRequester.onRequestFailed(-1, error != null ? GroMoreUtils.firstTrimmedOrEmpty(error.getMessage(), "ad switch request failed") : "ad switch request failed", this.callback, this.context, this.requestKey);
                AdSwitchRequester.deliverCallback(this.finishCallback);
                return;
        }
    }
}
