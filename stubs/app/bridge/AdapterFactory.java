// Stand-in for the GroMore custom-adapter bridge base under the name app.bridge.AdapterFactory (the same base as
// adbridge.MediationBaseAdapter).
package app.bridge;

public abstract class AdapterFactory extends adbridge.MediationBaseAdapter {
}
