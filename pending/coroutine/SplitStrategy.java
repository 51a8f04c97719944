/*
 * Decides whether a Segment should be split and builds the continuations for the split.
 */
package coroutine;

import eBFBxYmmy.usVkSpP_2;

public abstract class SplitStrategy {
    public abstract usVkSpP_2[] createSplits(Segment segment);

    public abstract boolean shouldSplit(Segment segment);
}
