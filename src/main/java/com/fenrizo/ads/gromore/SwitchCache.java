/*
 * Reads a stored ad switch decision from SharedPreferences and rebuilds it as GroMoreSettings with
 * fixed cache markers ("cache", 200, "cached ad switch"). loadCached returns null unless the
 * stored request fingerprint matches the current one and the entry is still within its TTL, which
 * is capped at 300 seconds. clampTtl bounds the TTL, and parseKeys turns stored JSON string arrays
 * into key sets. Storage or parsing errors yield null or an empty set instead of an exception.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class SwitchCache {
    public static final Type STRING_LIST_TYPE = new StringListTypeToken().getType();
    public static final Gson GSON = new Gson();

    public static GroMoreSettings loadCached(Context context, String currentFingerprint, long now) {
        String normalizedFingerprint = GroMoreUtils.trimToNull(currentFingerprint);
        SharedPreferences prefs;
        try {
            // Prefers the application context and falls back to the given one when that is null. A
            // failed lookup is treated as having no cache.
            Context app = context == null ? null : context.getApplicationContext();
            Context safeContext = app != null ? app : context;
            prefs = safeContext == null
                    ? null
                    : safeContext.getSharedPreferences("gromore_ad_switch_cache_v2", Context.MODE_PRIVATE);
        } catch (Throwable ignored) {
            prefs = null;
        }
        if (prefs == null) {
            return null;
        }
        // A blank current fingerprint never matches.
        if (normalizedFingerprint == null) {
            return null;
        }
        try {
            String cachedFingerprint = GroMoreUtils.trimToNull(prefs.getString("request_fingerprint", null));
            if (!(normalizedFingerprint.equals(cachedFingerprint))) {
                return null;
            }
            // Timestamps are in milliseconds, since the TTL is multiplied by 1000. Example:
            // resolvedAt 1,000,000 with TTL 120 is valid only while now is below 1,120,000. A now
            // earlier than resolvedAt, or a missing resolvedAt, is also rejected.
            long resolvedAt = prefs.getLong("resolved_at", 0L);
            int ttlSeconds = clampTtl(prefs.getInt("ttl_seconds", 300));
            if (resolvedAt <= 0L || now < resolvedAt || now - resolvedAt >= clampTtl(ttlSeconds) * 1000L) {
                return null;
            }
            // A key set is parsed only when its flag is true; otherwise it is empty, whatever is
            // stored.
            Set<String> enabledAdKeys = prefs.getBoolean("ads_enabled", false)
                    ? parseKeys(prefs.getString("enabled_ad_keys", null))
                    : Collections.<String>emptySet();
            long serverTime = prefs.getLong("server_time", 0L);
            Set<String> complianceKeys = prefs.getBoolean("compliance_keys_provided", false)
                    ? parseKeys(prefs.getString("compliance_keys", null))
                    : Collections.<String>emptySet();
            // A missing ad_compliance_config maps to null rather than 0. A non-positive
            // server_time also maps to null.
            return new GroMoreSettings(
                    prefs.getBoolean("ads_enabled", false),
                    "cache",
                    200,
                    "cached ad switch",
                    prefs.getString("ad_mode", null),
                    prefs.contains("ad_compliance_config") ? Integer.valueOf(prefs.getInt("ad_compliance_config", 0)) : null,
                    prefs.getBoolean("compliance_keys_provided", false),
                    complianceKeys,
                    prefs.getString("mode", null),
                    prefs.getString("mode_label", null),
                    prefs.getString("disabled_reason", null),
                    ttlSeconds,
                    serverTime > 0L ? Long.valueOf(serverTime) : null,
                    resolvedAt,
                    enabledAdKeys,
                    cachedFingerprint
            );
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static int clampTtl(Integer value) {
        // Example: null, 0 or -5 give 300; 600 is capped to 300; 120 stays 120.
        if (value == null || value.intValue() <= 0) {
            return 300;
        }
        return Math.min(value.intValue(), 300);
    }

    public static Set<String> parseKeys(String value) {
        if (GroMoreUtils.trimToNull(value) == null) {
            return Collections.emptySet();
        }
        try {
            // Blank entries are dropped, but kept entries are not trimmed. Duplicates collapse and
            // first-seen order is kept. Malformed JSON yields an empty set.
            List<String> parsed = GSON.fromJson(value, STRING_LIST_TYPE);
            if (parsed == null || parsed.isEmpty()) {
                return Collections.emptySet();
            }
            Set<String> normalized = new LinkedHashSet<>();
            for (String item : parsed) {
                if (GroMoreUtils.trimToNull(item) != null) {
                    normalized.add(item);
                }
            }
            return normalized;
        } catch (Throwable ignored) {
            return Collections.emptySet();
        }
    }
}
