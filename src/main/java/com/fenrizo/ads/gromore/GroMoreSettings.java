/*
 * Settings holder with final fields whose constructor normalizes several inputs: the app key
 * through trimToUpper, the test mode into 0 or 1, and both sets into unmodifiable copies.
 */
package com.fenrizo.ads.gromore;

import app.ads.util2.AppUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GroMoreSettings {
    public final String appId;
    public final int kindCode;
    public final String channel;
    public final String normalizedAppKey;
    public final int testMode;
    public final boolean debugEnabled;
    public final Set validKeys;
    public final String packageName;
    public final String appMark;
    public final String productName;
    public final Integer retryCount;
    public final Long activationTime;
    public final long timeoutMillis;
    public final boolean enabled;
    public final Set allowedSources;
    public final String extraInfo;

    public GroMoreSettings(
            boolean enabled,
            String appId,
            int kindCode,
            String channel,
            String normalizedAppKey,
            Integer testMode,
            boolean debugEnabled,
            Set validKeys,
            String packageName,
            String appMark,
            String productName,
            Integer retryCount,
            Long activationTime,
            long timeoutMillis,
            Set allowedSources,
            String extraInfo
    ) {
        this.enabled = enabled;
        this.appId = appId;
        this.kindCode = kindCode;
        this.channel = channel;
        this.normalizedAppKey = AppUtils.trimToUpper(normalizedAppKey);
        // Only an Integer equal to 1 gives 1; null, 0, 2 or any other value gives 0.
        this.testMode = testMode != null && testMode == 1 ? 1 : 0;
        this.debugEnabled = debugEnabled;

        // Null or empty input stays the shared empty set; otherwise each key goes through
        // trimToNull, null results are dropped, and the LinkedHashSet keeps first-seen order while
        // merging equal results.
        Set validSnapshot = Collections.emptySet();
        if (validKeys != null && !validKeys.isEmpty()) {
            LinkedHashSet normalized = new LinkedHashSet();
            for (String validKey : (Set<String>) validKeys) {
                String key = GroMoreUtils.trimToNull(validKey);
                if (key != null) {
                    normalized.add(key);
                }
            }
            validSnapshot = normalized;
        }
        // Because the wrapped set is newly built, later changes to the caller's set are not seen,
        // and callers cannot modify validKeys.
        this.validKeys = Collections.unmodifiableSet(validSnapshot);
        this.packageName = packageName;
        this.appMark = appMark;
        this.productName = productName;
        this.retryCount = retryCount;
        this.activationTime = activationTime;
        this.timeoutMillis = timeoutMillis;

        // Allowed sources are only kept while enabled.
        Set stored = Collections.emptySet();
        // A null set also gives an empty result; otherwise the elements are copied into a new
        // LinkedHashSet in the input's iteration order, so later changes to the argument do not
        // show through.
        if (enabled && allowedSources != null) {
            stored = new LinkedHashSet(allowedSources);
        }
        this.allowedSources = Collections.unmodifiableSet(stored);
        this.extraInfo = extraInfo;
    }
}
