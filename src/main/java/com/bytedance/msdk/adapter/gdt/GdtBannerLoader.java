package com.bytedance.msdk.adapter.gdt;

import android.app.Activity;
import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT banner loader (GngFunction 20001): runs AdRequestHolder kind 11 with the values
 * that kind reads.
 */
public class GdtBannerLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(11, this, context instanceof Activity ? context : null, adVideoOptions).run();
    }
}
