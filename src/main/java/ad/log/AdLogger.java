package ad.log;

/** The Baidu adapter's log, over app.ads.AdLogger's debug log (untagged lines get the adapters' tags). */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message) {
        app.ads.AdLogger.debug("TMe", message);
    }

    public static void info(String message) {
        app.ads.AdLogger.debug("Tme", message);
    }

    public static void debug(String tag, String message) {
        app.ads.AdLogger.debug(tag, message);
    }
}
