/*
 * Immutable holder for one boolean flag, fixed at construction.
 */
package ad.loader;

public final class BoolResult {
    public final boolean enabled;

    public BoolResult(boolean enabled) {
        this.enabled = enabled;
    }
}
