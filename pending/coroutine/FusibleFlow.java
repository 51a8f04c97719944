/*
 * A flow that can be fused with a context, capacity and flags into a new flow.
 */
package coroutine;

import OinBeDXp.DLucnL_2;
import eBFBxYmmy.gHcybagc_2;

public interface FusibleFlow extends DLucnL_2 {
    DLucnL_2 fuse(gHcybagc_2 context, int capacity, int flags);
}
