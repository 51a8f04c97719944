// Stand-in for GroMore's Baidu adapter loader com.bytedance.msdk.adapter.baidu.BaiduInterstitialLoader (on the app's
// MediationAdLoaderBase). Its own loading is GroMore's adapter code, not here: realLoader does
// nothing.
package com.bytedance.msdk.adapter.baidu;

import android.content.Context;

import ad.config.AdConfig;
import ad.mediation.base.MediationAdLoaderBase;

public class BaiduInterstitialLoader extends MediationAdLoaderBase {
    @Override
    public void realLoader(Context context, AdConfig slotValueSet) {
    }
}
