package ad.loader;

/**
 * Immutable slot size in pixels and whether it was measured on the container itself.
 */
public final class SlotSpec {
    public final boolean fromContainer;
    public final int width;
    public final int height;

    public SlotSpec(int width, int height, boolean fromContainer) {
        this.width = width;
        this.height = height;
        this.fromContainer = fromContainer;
    }
}
