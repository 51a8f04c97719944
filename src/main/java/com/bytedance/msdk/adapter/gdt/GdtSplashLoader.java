package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.gdt.callback.SplashHolder;
import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

/**
 * GroMore's GDT splash loader (GngFunction 20007): loads one GDT splash into a SplashHolder, the ad
 * object that GroMore shows.
 */
public class GdtSplashLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
        new SplashHolder(adVideoOptions, getGMBridge(), this).load(context);
    }
}
