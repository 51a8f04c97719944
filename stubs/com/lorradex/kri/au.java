// Stand-in for the Pangle error logger (obfuscated SDK name com.lorradex.kri.au).
package com.lorradex.kri;

import android.util.Log;

public final class au {
    private au() {
    }

    public static void qu(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
