/*
 * Four plain fields recording timing start and finish flags and times.
 */
package com.fenrizo.ads.gromore;

public final class TimingState {
    public boolean started;
    public boolean finished;
    public long startTimeMs;
    public long endTimeMs;
}
