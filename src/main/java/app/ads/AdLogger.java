/*
 * Gates Android logging on a debug check that consults the ad SDK's config first and
 * AdManager.config second, swallowing any Throwable from either lookup; it also holds one shared
 * AdDispatcher.
 */
package app.ads;

import app.ads.core.AdManager;
import app.ads.core.ImmutableAdConfig;

import android.util.Log;

import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.AdConfig;

public abstract class AdLogger {
    public static final AdDispatcher defaultDispatcher = new AdDispatcher();

    /**
     * Re-evaluated on each call: the SDK's enabled flag wins; otherwise debugEnabled or logEnabled
     * on the ad config turns logging on, and a null config gives false.
     */
    public static boolean isDebugEnabled() {
        try {
            AdConfig c = GroMoreSdk.getConfig();
            if (c != null && c.enabled) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        try {
            ImmutableAdConfig ac = AdManager.config;
            if (ac != null) {
                if (ac.debugEnabled || ac.logEnabled) {
                    return true;
                }
                return false;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Both tag and message must be non-null, since each is trimmed before logging.
     */
    public static void debug(String tag, String message) {
        if (isDebugEnabled()) {
            String t = tag.trim();
            if (t.isEmpty()) t = "";
            String m = message.trim();
            if (m.isEmpty()) m = "";
            Log.d(t, m);
        }
    }

    public static void warn(String message) {
        if (isDebugEnabled()) {
            String m = message.trim();
            if (m.isEmpty()) m = "";
            Log.w("AdProvider", m);
        }
    }
}
