package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT native loader (GngFunction 20005): runs AdRequestHolder kind 15 with the values
 * that kind reads.
 */
public class GdtNativeLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(15, this, context, adVideoOptions).run();
    }
}
