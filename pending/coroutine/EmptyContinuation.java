package coroutine;

import eBFBxYmmy.gHcybagc_2;
import eBFBxYmmy.ixaYkR_2;
import eBFBxYmmy.usVkSpP_2;

// Continuation that ignores the result it is resumed with.
public final class EmptyContinuation implements usVkSpP_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final gHcybagc_2 getContext() {
        return ixaYkR_2.usVkSpP;
    }

    /**
     * Both values and failures are discarded, so no one observes a resume.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
