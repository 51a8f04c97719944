package logging;

import app.ads.util.AdUtils;

/**
 * Log lines of the GroMore adapter bases; they go to the adapters' log (AdUtils.logWarning, on
 * while AdUtils.logEnabled).
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message) {
        AdUtils.logWarning(message);
    }
}
