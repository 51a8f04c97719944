// Stand-in for the Pangle SDK ad object state BridgeValueHandler reads (266003-266104). Values are
// what the caller or a test sets; eCPM (cpm) is 0 otherwise.
package ads;

public class AdCallbackHolder extends AdObject {
    public boolean shown;
    public Object adData;
    public boolean ready;
    public float cpm;
    public float ctr;
    public Object extra;
    public int count;
}
