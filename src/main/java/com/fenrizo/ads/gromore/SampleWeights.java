package com.fenrizo.ads.gromore;

/**
 * Retry delays of the revenue upload with the jitter range added to each delay (a fraction of it).
 */
public final class SampleWeights {
    public final long[] delaysMs;
    public final double jitterMin;
    public final double jitterMax;

    public SampleWeights(long[] delaysMs, double jitterMin, double jitterMax) {
        this.delaysMs = delaysMs;
        this.jitterMin = jitterMin;
        this.jitterMax = jitterMax;
    }

    /**
     * Negative delays become 0; no delays give a single 0. Jitter adds 0 to 20 %.
     */
    public static SampleWeights normalizeSamples(long[] delays) {
        long[] normalized = delays == null || delays.length == 0 ? new long[]{0L} : new long[delays.length];
        for (int i = 0; delays != null && i < delays.length; i++) {
            normalized[i] = Math.max(0L, delays[i]);
        }
        return new SampleWeights(normalized, 0.0, 0.2);
    }
}
