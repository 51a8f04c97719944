// Stand-in for GroMore's Baidu adapter loader com.bytedance.msdk.adapter.baidu.BaiduNativeLoader (on the app's
// MediationAdLoaderBase). Its own loading is GroMore's adapter code, not here: realLoader does
// nothing.
package com.bytedance.msdk.adapter.baidu;

import android.content.Context;

import ad.config.AdConfig;
import ad.mediation.base.MediationAdLoaderBase;
import java.util.HashMap;
import java.util.Map;

public class BaiduNativeLoader extends MediationAdLoaderBase {
    /** Loaded native responses and their holders (obfuscated SDK field name). */
    public Map sFxInA = new HashMap();
    @Override
    public void realLoader(Context context, AdConfig slotValueSet) {
    }
}
