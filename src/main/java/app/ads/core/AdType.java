/*
 * An ad type: an id plus a label.
 */
package app.ads.core;

public final class AdType {
    public final int typeId;

    public final String label;

    public AdType(int typeId, int variant, String label) {
        // only variant 1 validates the type id
        if (variant == 1 && typeId == 0) {
            throw new IllegalArgumentException("type == null");
        }
        this.typeId = typeId;
        this.label = label;
    }

}
