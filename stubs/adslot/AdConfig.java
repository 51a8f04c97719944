// Stand-in for the GroMore/Pangle SDK class the app names adslot.AdConfig: mediation options of a splash request.
package adslot;

import java.util.Map;

public class AdConfig {
    public boolean autoLoad;
    public Map extras;
    public String userId;
    public int orientation;
    public boolean allowSkip;
    public float widthDp;
    public float heightDp;
}
