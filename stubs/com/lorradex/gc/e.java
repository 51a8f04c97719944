// Stand-in for Pangle ad-meta helpers (obfuscated SDK name com.lorradex.gc.e): plain answers.
package com.lorradex.gc;

public final class e {
    private e() {
    }

    public static int np(Object meta) {
        return 0;
    }

    public static boolean j(Object meta) {
        return false;
    }
}
