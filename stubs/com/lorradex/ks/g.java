// Stand-in for a Pangle SDK switch (obfuscated SDK name com.lorradex.ks.g.bm()): false unless a test
// sets it.
package com.lorradex.ks;

public final class g {
    public static boolean value;

    private g() {
    }

    public static boolean bm() {
        return value;
    }
}
