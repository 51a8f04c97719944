// Stand-in for the Pangle download-dialog helper (obfuscated SDK name com.lorradex.n.s): closes the
// dialog host activity.
package com.lorradex.n;

import android.app.Activity;

public final class s {
    private s() {
    }

    public static void bm(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
