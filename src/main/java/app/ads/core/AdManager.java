/*
 * Holds the ad setup shared across the app in static fields, and answers whether ads and
 * individual business keys are enabled. The static initializer wires a BridgeRequest with no
 * config into a second BridgeRequest, and that into the AdBridge's AdRequestHolder. The two checks
 * read the GroMore state holder's manager under its lock and turn any Throwable into false, so
 * callers such as AdValidator get a plain yes or no even when the SDK state is not set up.
 */
package app.ads.core;

import android.content.Context;

import app.ads.util2.AppUtils;

import bridge.BridgeRequest;
import ad.loader.AdRequestHolder;
import ad.compliance.AdBridge;
import app.shortcuts.ShortcutPublisher;
import ad.callback.AdCallbackBase;

import com.fenrizo.ads.gromore.GroMoreManager;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreSettings;
import com.fenrizo.ads.gromore.RequestCallbackPair;

public abstract class AdManager {
    public static final AdCallbackBase executorSettings;
    public static final AdBridge bridge;
    public static final BridgeRequest constants;
    public static BridgeRequest settingsHolder;
    public static ImmutableAdConfig config;
    public static boolean initialized;
    public static Context context;


    static {
        // settingsHolder starts out built from a null config, and constants wraps it, so the
        // bridge's request holder exists before any config is assigned to the config field.
        BridgeRequest initialSettings = settingsHolder = new BridgeRequest((ImmutableAdConfig) null);
        constants = new BridgeRequest(initialSettings);
        AdBridge adBridge = new AdBridge();
        adBridge.host = new AdRequestHolder(constants);
        bridge = adBridge;
        // reading DEFAULT makes sure ShortcutPublisher is initialized
        ShortcutPublisher shortcutPublisher = ShortcutPublisher.DEFAULT;
        executorSettings = new AdCallbackBase(14);
    }

    /** The config that initAds set, as the uninstall screen reads it. */
    public static ImmutableAdConfig getConfig() {
        return config;
    }

    public static AdCallbackBase getExecutorSettings() {
        return executorSettings;
    }

    public static boolean isAdSdkReady() {
        try {
            RequestCallbackPair stateHolder = GroMoreSdk.stateHolder;
            GroMoreManager manager = stateHolder.request;
            // ensureReady runs while holding the manager's monitor, the same lock
            // isBusinessKeyEnabled and AdValidator take before reading its settings.
            synchronized(manager) {
                manager.ensureReady();
            }
            return stateHolder.request.isEnabled();
        } catch (Throwable e) {
        }
        return false;
    }

    /** The name that the WiFi tab and the hot start give {@link #isAdSdkReady()}. */
    public static boolean isAdEnabled() {
        return isAdSdkReady();
    }

    /**
     * Returns false when settings are missing or disabled. When the app key, passed through
     * AppUtils.trimToUpper, equals MANUAL, mode must be in allowedSources, and a null mode gives
     * false. For any other app key every mode, null included, gives true.
     */
    public static boolean isBusinessKeyEnabled(String mode) {
        try {
            GroMoreManager manager = GroMoreSdk.stateHolder.request;
            synchronized(manager) {
                GroMoreSettings switchConfig = manager.settings;
                if (switchConfig != null && switchConfig.enabled) {
                    String appKey = AppUtils.trimToUpper(switchConfig.normalizedAppKey);
                    if ("MANUAL".equals(appKey)) {
                        boolean allowed;
                        if (mode == null) {
                            allowed = false;
                        } else {
                            allowed = switchConfig.allowedSources.contains(mode);
                        }

                        return allowed;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /** The name that the hot start gives {@link #isBusinessKeyEnabled(String)}. */
    public static boolean isAdSwitchOn(String key) {
        return isBusinessKeyEnabled(key);
    }
}
