// Stand-in for GroMore's GDT adapter loader com.bytedance.msdk.adapter.gdt.GdtRewardLoader (a custom-network
// loader on the app's MediationAdAdapter base). Its own loading is GroMore's adapter code, not
// here: realLoader does nothing.
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;

public class GdtRewardLoader extends MediationAdAdapter {
    @Override
    public void realLoader(Context context, AdVideoOptions adVideoOptions) {
    }
}
