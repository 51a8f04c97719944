package com.fenrizo.ads.gromore;

/**
 * Forwards the Umeng OAID to the waiters of the request whose id (level) is fixed at construction.
 */
public final class LevelLogger implements StringCallback {

    public final int level;

    public LevelLogger(int i) {
        this.level = i;
    }

    @Override
    public final void onResult(String str) {
        UmengBootstrap.dispatchOaid(this.level, str);
    }
}
