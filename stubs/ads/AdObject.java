// Stand-in for the Pangle SDK ad object that com.lorradex.dispatch.BridgeValueHandler answers for.
package ads;

public class AdObject {
}
