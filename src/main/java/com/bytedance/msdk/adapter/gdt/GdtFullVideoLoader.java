package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT full-screen video loader (GngFunction 20003): runs AdRequestHolder kind 13 with
 * the values that kind reads.
 */
public class GdtFullVideoLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(13, this, adVideoOptions, context).run();
    }
}
