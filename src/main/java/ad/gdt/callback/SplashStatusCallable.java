package ad.gdt.callback;

import java.util.concurrent.Callable;

/**
 * Multi-purpose {@link Callable} reading state off a {@link SplashHolder}.
 *
 * <p>{@code kind} selects the behaviour:</p>
 * <ul>
 *   <li>{@code 0} — returns 2 if the platform ad is present, still valid and no
 *       failure was notified, otherwise 4.</li>
 *   <li>{@code 1} — forward the zoom-out bitmap retrieval to the splash ad.</li>
 *   <li>any other value — delegates to {@link SplashHolder#resolveStatus()}.</li>
 * </ul>
 */
public final class SplashStatusCallable implements Callable {

    public final SplashHolder owner;
    public final int kind;

    public SplashStatusCallable(SplashHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // The null check comes first, so a holder without an ad yields 4. A notified
                // failure also yields 4 even when the ad is valid.
                return owner.ad != null && owner.ad.isValid() && !owner.request.hasNotifyFail()
                        ? 2 : 4;
            case 1:
                if (owner.ad != null) {
                    // The bitmap is discarded. Kind 1 always returns null, including when there is
                    // no ad.
                    owner.ad.getZoomOutBitmap();
                }
                return null;
            default:
                return owner.resolveStatus();
        }
    }
}
