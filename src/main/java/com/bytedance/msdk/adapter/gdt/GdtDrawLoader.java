package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT draw loader (GngFunction 20002): runs AdRequestHolder kind 12 with the values
 * that kind reads.
 */
public class GdtDrawLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(12, this, context, adVideoOptions).run();
    }
}
