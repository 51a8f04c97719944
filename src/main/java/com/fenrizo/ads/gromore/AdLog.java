/*
 * Writes Android log lines only when logging is switched on, and turns request and response bodies
 * into JSON for those lines. Methods without a config read the flag from
 * GroMoreSdk.getConfig().enabled. The methods ending in If use the given config's enabled field,
 * and fall back to that global flag when the config is null. Several methods are aliases that
 * forward to one another, and each message is passed through orEmpty first.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import com.google.gson.Gson;

import java.net.URI;

public abstract class AdLog {

    public static final Gson jsonPrinter = new Gson();

    /** The same printer, under the name that the feedback log gives it. */
    public static final Gson gson = jsonPrinter;

    /** The revenue reporters' name for {@link #isEnabledFor}. */
    public static boolean isDebugEnabled(AdConfig config) {
        return isEnabledFor(config);
    }

    public static boolean isEnabledFor(AdConfig config) {
        return config != null ? config.enabled : isDebugEnabled();
    }

    /**
     * Trims through trimToNull and turns a null result into an empty string, so Log calls always
     * get a non-null message.
     */
    public static String orEmpty(String message) {
        String text = GroMoreUtils.trimToNull(message);
        return text != null ? text : "";
    }

    public static void info(String tag, String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.i(tag, orEmpty(message));
    }

    public static void warn(String tag, String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.w(tag, orEmpty(message));
    }

    public static void debug(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d("GroMore", orEmpty(message));
    }

    /** The ad listener's name for {@link #debug(String)}. */
    public static void log(String message) {
        debug(message);
    }

    /**
     * Any Throwable while reading the config, checked or not, turns logging off instead of
     * reaching the caller.
     */
    public static boolean isDebugEnabled() {
        try {
            return GroMoreSdk.getConfig().enabled;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void infoIf(String tag, AdConfig config, String message) {
        if (!isEnabledFor(config)) {
            return;
        }
        Log.i(tag, orEmpty(message));
    }

    public static void warnIf(String tag, AdConfig config, String message) {
        if (!isEnabledFor(config)) {
            return;
        }
        Log.w(tag, orEmpty(message));
    }

    /** The feedback dispatcher's name for {@link #warnWithError}. */
    public static void error(String tag, String message, Throwable tr) {
        warnWithError(tag, message, tr);
    }

    public static void warnWithError(String tag, String message, Throwable tr) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.w(tag, orEmpty(message), tr);
    }

    public static void warnWithErrorIf(String tag, AdConfig config, String message, Throwable tr) {
        if (!isEnabledFor(config)) {
            return;
        }
        Log.w(tag, orEmpty(message), tr);
    }

    public static void debugIf(String tag, AdConfig config, String message) {
        if (!isEnabledFor(config)) {
            return;
        }
        Log.d(tag, orEmpty(message));
    }

    /** The activation's name for {@link #debugBody}. */
    public static void debugRequestLog(Object request, String tag, String label) {
        debugBody(request, tag, label);
    }

    /**
     * The body is serialized only after the flag check, so nothing is converted to JSON while
     * logging is off.
     */
    public static void debugBody(Object request, String tag, String label) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d(tag, orEmpty(label) + " body=" + toJson(request));
    }

    public static void debugBodyLog(Object response, String tag, String label) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d(tag, orEmpty(label) + " body=" + toJson(response));
    }

    /**
     * Keeps only scheme, host and path, dropping user info, port, query and fragment, so values in
     * a query string stay out of the log. Blank or null input gives the text null.
     */
    public static String redactUrl(String value) {
        String input = GroMoreUtils.trimToNull(value);
        if (input == null) {
            return "null";
        }

        try {
            URI uri = URI.create(input);
            StringBuilder builder = new StringBuilder();
            String scheme = uri.getScheme();
            if (scheme != null) {
                builder.append(scheme).append("://");
            }

            String host = uri.getHost();
            if (host != null) {
                builder.append(host);
            }

            String path = uri.getPath();
            if (path != null) {
                builder.append(path);
            }

            // Input with no scheme, host or path, such as a bare query, builds nothing and gives
            // the marker. URI.create failures on illegal syntax reach the same marker through the
            // catch.
            return builder.length() > 0 ? builder.toString() : "[invalid-url]";
        } catch (Throwable ignored) {
            return "[invalid-url]";
        }
    }

    /** The revenue reporters' name for {@link #toJson}. */
    public static String describeBody(Object value) {
        return toJson(value);
    }

    public static String toJson(Object value) {
        if (value == null) {
            return "null";
        }

        // If Gson fails, the value falls back to String.valueOf, so a body Gson cannot serialize
        // is still logged in its toString form.
        try {
            return jsonPrinter.toJson(value);
        } catch (Throwable ignored) {
            return String.valueOf(value);
        }
    }
}
