// Stand-in for the GroMore/Pangle SDK class the app names adslot.AdCallbackHolder: mediation options of a full-screen request.
package adslot;

import java.util.Map;

public class AdCallbackHolder {
    public boolean enabled;
    public Map extras;
    public String label;
    public int count;
    public boolean visible;
    public float width;
    public float height;
}
