/*
 * Immutable set of a label and seven switches. Each switch is stored as 1 only when its argument
 * is exactly 1 and as 0 otherwise, so 2 and -1 both become 0.
 */
package com.fenrizo.ads.gromore;

public final class FeatureSwitches {

    public final String label;
    public final int enableRealtime;
    public final int enableCache;
    public final int enableLog;
    public final int enableRetry;
    public final int enableSync;
    public final int enableDebug;
    public final int enableMetrics;

    public FeatureSwitches(String str, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.label = GroMoreUtils.trimToNull(str);
        this.enableRealtime = i == 1 ? 1 : 0;
        this.enableCache = i2 == 1 ? 1 : 0;
        this.enableLog = i3 == 1 ? 1 : 0;
        this.enableRetry = i4 == 1 ? 1 : 0;
        this.enableSync = i5 == 1 ? 1 : 0;
        this.enableDebug = i6 == 1 ? 1 : 0;
        this.enableMetrics = i7 == 1 ? 1 : 0;
    }
}
