package mediation;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/** Mediation adapter of one GDT reward video. */
public final class GdtRewardAdapter {
    public Function callback;
    public RewardAdWrapper adWrapper;
    public RewardVideoAD rewardVideoAD;
}
