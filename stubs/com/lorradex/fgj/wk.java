// Stand-in for a Pangle SDK init step (obfuscated SDK name com.lorradex.fgj.wk): keeps the context.
package com.lorradex.fgj;

import android.content.Context;

public final class wk {
    public static Context context;

    private wk() {
    }

    public static void bm(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
