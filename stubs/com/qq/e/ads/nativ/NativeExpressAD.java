// Stand-in for the Tencent GDT SDK class com.qq.e.ads.nativ.NativeExpressAD: a load answers on the
// main looper with one placeholder NativeExpressADView, or the no-fill error for a blank slot id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The token is ignored here; the real SDK uses it to load the ad that won a server-side bid.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this(context, size, posId, listener);
    }

    /**
     * Empty here, like the two setters below; the real SDK applies these video settings.
     */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * The count is ignored: one view per load, where the real SDK may return up to count ads.
     */
    public void loadAD(int count) {
        StubAds.post(() -> {
            if (StubAds.blank(posId)) {
                listener.onNoAD(StubAds.noFill());
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }
}
