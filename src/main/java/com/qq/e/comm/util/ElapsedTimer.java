/*
 * Times successive steps with SystemClock.elapsedRealtime. start marks a moment, and recordLap
 * appends the time since that mark to a comma list and adds it to a running total. lapAndRestart
 * does both, so back-to-back steps are timed without gaps.
 */
package com.qq.e.comm.util;

import android.os.SystemClock;

/**
 * 记录各步骤耗时及总耗时
 */

public class ElapsedTimer {
    private long startTime;
    private long totalElapsed;
    private final StringBuilder laps = new StringBuilder();

    public void recordLap() {
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        totalElapsed += elapsedTime;
        laps.append(elapsedTime).append(",");
    }

    public void lapAndRestart() {
        recordLap();
        start();
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }
    //最终格式化字符串
    @Override
    public String toString() {
        int length = laps.length();
        if (length <= 0) {
            return "";
        }
        // Swaps the trailing comma for a colon followed by the total. For example, laps 12 and 30
        // give "12,30:42", while no laps give an empty string.
        laps.deleteCharAt(length - 1).append(":");
        laps.append(totalElapsed);
        return laps.toString();
    }
}
