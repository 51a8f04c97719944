// Stand-in for a Pangle SDK object that a com.lorradex.dispatch handler wraps (SDK-internal type,
// renamed ads.ExpressAdRenderer); only its type is used.
package ads;

public class ExpressAdRenderer {
}
