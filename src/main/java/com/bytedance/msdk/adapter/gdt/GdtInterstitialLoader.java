package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT interstitial loader (GngFunction 20004): runs AdRequestHolder kind 14 with the
 * values that kind reads.
 */
public class GdtInterstitialLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(14, this, adVideoOptions, context).run();
    }
}
