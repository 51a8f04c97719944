/*
 * Immutable holder of four corner sizes, with a shared zero-size constant.
 */
package app.button;

import app.shape.AbsoluteCornerSize;
import app.shape.CornerSize;

public final class CornerRadii {
    public static final AbsoluteCornerSize ZERO = new AbsoluteCornerSize(0.0f);
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    /**
     * Arguments come in the order topLeft, bottomRight, topRight, bottomLeft, not clockwise.
     */
    public CornerRadii(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
