// Stand-in for the GroMore mediation traffic-segment config the app names adslot.MediationSegment.
package adslot;

public class MediationSegment {
    public static class Info {
        public String channel;
    }
}
