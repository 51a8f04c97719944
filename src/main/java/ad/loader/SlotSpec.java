package ad.loader;

/**
 * Immutable retry count, timeout and enabled flag for one slot.
 */
public final class SlotSpec {
    public final boolean enabled;
    public final int maxRetries;
    public final int timeoutMs;

    public SlotSpec(int maxRetries, int timeoutMs, boolean enabled) {
        this.maxRetries = maxRetries;
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
    }
}
