/*
 * Emits each value by casting the delegate to aveAkrOs and calling Eiwcsw on its DLucnL field with
 * the continuation and value.
 */
package coroutine;

import BWtcTen.fjWJDmy_2;
import IlxeCd.JUTXmn_2;
import IlxeCd.aveAkrOs;
import OinBeDXp.pfKtNK_2;
import eBFBxYmmy.usVkSpP_2;
import xiFGFBBkZ.ixaYkR_2;

public final class FlowEmitter implements pfKtNK_2 {
    public final JUTXmn_2 delegate;

    public FlowEmitter(JUTXmn_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, usVkSpP_2 continuation) {
        // Any other JUTXmn_2 delegate makes this cast throw ClassCastException.
        aveAkrOs scope = (aveAkrOs) this.delegate;
        Object result = scope.DLucnL.Eiwcsw(continuation, obj);

        // Passing the suspension marker up lets the caller suspend; otherwise the call's result is
        // replaced by a fixed value.
        if (result == fjWJDmy_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return ixaYkR_2.fjWJDmy;
    }
}
