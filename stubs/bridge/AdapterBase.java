// Stand-in for the GroMore custom-adapter bridge base under the name bridge.AdapterBase (the same base as
// adbridge.MediationBaseAdapter).
package bridge;

public abstract class AdapterBase extends adbridge.MediationBaseAdapter {
}
