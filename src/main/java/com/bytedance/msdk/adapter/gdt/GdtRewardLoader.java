package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.loader.AdRequestHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT reward video loader (GngFunction 20006): runs AdRequestHolder kind 16 with the
 * values that kind reads.
 */
public class GdtRewardLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new AdRequestHolder(16, this, adVideoOptions, context).run();
    }
}
