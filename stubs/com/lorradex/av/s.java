// Stand-in for the Pangle live-SDK holder (obfuscated SDK name com.lorradex.av.s): keeps the live
// init extras.
package com.lorradex.av;

import java.util.Map;

public final class s {
    private static final s INSTANCE = new s();
    public Map liveInitExtra;

    public static s instance() {
        return INSTANCE;
    }

    public void setLiveInitExtra(Map extra) {
        liveInitExtra = extra;
    }
}
