/*
 * Holds the fields that describe one ad request, plus flags and a cancel handle that change as the
 * request runs.
 */
package ads.mediation;

import ad.compliance.AdBridge;
import android.content.Context;

/**
 * Mutable state of a single ad request.
 */
public final class AdRequestState {
    /**
     * Set to true by AdCancelCallback when the ad is cached before the request finished.
     */
    public boolean cancelled;
    public boolean finished;
    /**
     * Starts as the shared no-op handle, so cancel() can be called before a real handle is set.
     */
    public Cancelable cancelable = Cancelable.noopCanceler;
    public final AdBridge owner;
    public final Context context;
    public final String codeId;
    public final long timeoutMs;
    public final int requestType;

    public AdRequestState(AdBridge adBridge, Context context, String codeId, long timeoutMs, int requestType) {
        this.owner = adBridge;
        this.context = context;
        this.codeId = codeId;
        this.timeoutMs = timeoutMs;
        this.requestType = requestType;
    }
}
