// Stand-in for the Tencent GDT SDK class com.qq.e.ads.nativ.NativeUnifiedAD: a load answers on the
// main looper with one placeholder NativeUnifiedADData, or the no-fill error for a blank slot id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.StubAds;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        StubAds.post(() -> {
            if (StubAds.blank(posId)) {
                listener.onNoAD(StubAds.noFill());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            ads.add(new NativeUnifiedADData());
            listener.onADLoaded(ads);
        });
    }
}
