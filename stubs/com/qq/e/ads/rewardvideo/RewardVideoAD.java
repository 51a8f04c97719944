// Stand-in for the Tencent GDT SDK class com.qq.e.ads.rewardvideo.RewardVideoAD: a load answers on the
// main looper; showAD puts the placeholder over the activity and reports show, exposure, click,
// and on close the reward and the close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.StubAds;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD implements IBidding {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private int ecpm;
    private View shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (StubAds.blank(posId)) {
                listener.onError(StubAds.noFill());
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded || destroyed || shown != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        // Unlike the SDK, no video plays here: closing the placeholder reports completion, reward
        // and close together, however soon it is closed.
        shown = StubAds.placeholder(activity, listener::onADClick, () -> {
            content.removeView(shown);
            shown = null;
            loaded = false;
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", getExtraInfo().get("request_id"));
            listener.onVideoComplete();
            listener.onReward(reward);
            listener.onADClose();
        });
        content.addView(shown, new ViewGroup.LayoutParams(-1, -1));
        listener.onADShow();
        listener.onADExpose();
    }

    @Override
    public boolean isValid() {
        return loaded && !destroyed;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    /**
     * Does nothing in this stub, where the SDK reports the winning price.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    private final Map<String, Object> extraInfo = StubAds.extraInfo();

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
