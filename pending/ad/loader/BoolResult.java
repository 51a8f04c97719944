package ad.loader;

import app.ads.util2.ResultBase;

/**
 * Result carrying a single boolean that is fixed at construction.
 */
public final class BoolResult extends ResultBase {
    public final boolean enabled;

    public BoolResult(boolean enabled) {
        this.enabled = enabled;
    }
}
