package com.fenrizo.ads.gromore;

/**
 * Forwards every string result to LogOutput at the level fixed at construction.
 */
public final class LevelLogger implements StringCallback {

    public final int level;

    public LevelLogger(int i) {
        this.level = i;
    }

    @Override
    public final void onResult(String str) {
        LogOutput.print(this.level, str);
    }
}
