// Stand-in for GroMore's Baidu adapter loader com.bytedance.msdk.adapter.baidu.BaiduBannerLoader (on the app's
// MediationAdLoaderBase). Its own loading is GroMore's adapter code, not here: realLoader does
// nothing.
package com.bytedance.msdk.adapter.baidu;

import android.content.Context;

import ad.config.AdConfig;
import ad.mediation.base.MediationAdLoaderBase;
import java.util.function.Function;

public class BaiduBannerLoader extends MediationAdLoaderBase {
    /** The GroMore bridge of the loaded banner (obfuscated SDK field name). */
    public Function sFxInA;
    @Override
    public void realLoader(Context context, AdConfig slotValueSet) {
    }
}
