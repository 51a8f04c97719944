package ad.gdt.callback;

import java.util.concurrent.Callable;

/**
 * Multi-purpose {@link Callable} reading state off an {@link GdtNativeAdAdapter}.
 *
 * <p>{@code kind} selects the behaviour:</p>
 * <ul>
 *   <li>{@code 0} — returns 2 if the platform ad is still valid, otherwise 4.</li>
 *   <li>any other value — delegates to {@link GdtNativeAdAdapter#getRequestId()}.</li>
 * </ul>
 */
public final class AdStateCallable implements Callable {

    /**
     * The kind is fixed at construction, so an instance always takes the same branch.
     */
    public final GdtNativeAdAdapter owner;
    public final int kind;

    public AdStateCallable(GdtNativeAdAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // Kind 0 returns a boxed Integer, either 2 or 4.
                return owner.adData.isValid() ? 2 : 4;
            default:
                return owner.getRequestId();
        }
    }
}
