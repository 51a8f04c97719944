// Stand-in for GroMore's GDT adapter loader com.bytedance.msdk.adapter.gdt.GdtDrawLoader (a custom-network
// loader on the app's MediationAdAdapter base). Its own loading is GroMore's adapter code, not
// here: realLoader does nothing.
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

public class GdtDrawLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
    }
}
