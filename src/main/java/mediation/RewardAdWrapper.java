package mediation;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** A GDT reward video as the mediation layer hands it on (key 50005). */
public final class RewardAdWrapper {
    public final int type;
    public RewardVideoAD ad;
    public Function listener;

    public RewardAdWrapper(int type) {
        this.type = type;
    }
}
