/*
 * Wraps a coroutine context together with a throwable and forwards lookups, key removal,
 * combination and folding unchanged to the wrapped context, so the exception is only visible to
 * code that reads the field directly.
 */
package coroutine;

import eBFBxYmmy.DLucnL_2;
import eBFBxYmmy.gHcybagc_2;
import eBFBxYmmy.pfKtNK_2;

import kotlin.jvm.functions.Function2;

// Context that carries an exception and delegates all lookups to the wrapped context.
public final class ExceptionContext implements gHcybagc_2 {

    /**
     * No overridden method reads this field.
     */
    public final Throwable exception;

    public final gHcybagc_2 context;

    @Override
    public final gHcybagc_2 minusKey(pfKtNK_2 key) {
        return this.context.minusKey(key);
    }

    @Override
    public final DLucnL_2 get(pfKtNK_2 key) {
        return this.context.get(key);
    }

    /**
     * Results of plus and minusKey come from the wrapped context alone, so the exception is not
     * carried into them.
     */
    @Override
    public final gHcybagc_2 plus(gHcybagc_2 other) {
        return this.context.plus(other);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    public ExceptionContext(gHcybagc_2 context, Throwable exception) {
        this.exception = exception;
        this.context = context;
    }
}
