package ad.gdt.callback;

import java.util.concurrent.Callable;

/**
 * Multi-purpose {@link Callable} reading state off an {@link AdHolder}.
 *
 * <p>{@code kind} selects the behaviour:</p>
 * <ul>
 *   <li>{@code 0} — returns 2 if the platform ad is still valid, otherwise 4.</li>
 *   <li>any other value — delegates to {@link AdHolder#resolveRequestId()}.</li>
 * </ul>
 */
public final class AdStateCallable implements Callable {

    /**
     * The kind is fixed at construction, so an instance always takes the same branch.
     */
    public final AdHolder owner;
    public final int kind;

    public AdStateCallable(AdHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // Kind 0 returns a boxed Integer, either 2 or 4.
                return owner.ad.isValid() ? 2 : 4;
            default:
                return owner.resolveRequestId();
        }
    }
}
