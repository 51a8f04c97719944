// Stand-in for the Pangle SDK logger (obfuscated SDK name com.lorradex.ks.f): g = log a line,
// bm = turn debug logging on.
package com.lorradex.ks;

import android.util.Log;

public final class f {
    public static boolean debug;

    private f() {
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void bm() {
        debug = true;
    }
}
