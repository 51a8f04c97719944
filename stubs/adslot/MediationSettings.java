// Stand-in for the GroMore/Pangle SDK class the app names adslot.MediationSettings: mediation options of a reward request.
package adslot;

import java.util.Map;

public class MediationSettings {
    public boolean muted;
    public Map extras;
    public String rewardName;
    public int rewardAmount;
    public boolean preload;
    public float viewWidth;
    public float viewHeight;

    /** Mediation options of the SDK init config. */
    public static class Options {
        public MediationSegment.Info segmentInfo;
    }
}
