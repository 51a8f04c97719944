// Stand-in for the GroMore custom-adapter bridge base under the name adapter.MediationBaseAdapter (the same base as
// adbridge.MediationBaseAdapter).
package adapter;

public abstract class MediationBaseAdapter extends adbridge.MediationBaseAdapter {
}
