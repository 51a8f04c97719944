// Stand-in for Pangle's native landing page activity
// (com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity), with the fields the app
// sets before starting it (obfuscated SDK names).
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class TTNativePageActivity extends Activity {
    /** Holds the page's com.lorradex.gbp.hk state. */
    public static WeakReference QNfOcDz;
    /** The ad meta. */
    public Object nh_2;
    public Context g_3;
}
