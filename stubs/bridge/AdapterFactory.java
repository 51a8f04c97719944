// Stand-in for the GroMore custom-adapter bridge base under the name bridge.AdapterFactory (the same base as
// adbridge.MediationBaseAdapter).
package bridge;

public abstract class AdapterFactory extends adbridge.MediationBaseAdapter {
}
