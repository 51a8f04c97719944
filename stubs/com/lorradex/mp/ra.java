// Stand-in for a Pangle ad-meta check (obfuscated SDK name com.lorradex.mp.ra): false.
package com.lorradex.mp;

public final class ra {
    private ra() {
    }

    public static boolean s(Object meta) {
        return false;
    }
}
