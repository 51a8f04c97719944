package logging;

import app.ads.util.AdUtils;

/**
 * Log lines of the GroMore adapter bases; they go to the adapters' log (AdUtils.logWarning, on
 * while AdUtils.logEnabled). Tagged lines of the GDT callbacks go to app.ads.AdLogger's debug log.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message) {
        AdUtils.logWarning(message);
    }

    public static void log(String tag, String message) {
        app.ads.AdLogger.debug(tag, message);
    }
}
