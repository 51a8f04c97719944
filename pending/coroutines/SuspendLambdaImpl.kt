/*
 * Base class for a suspend lambda with a given arity. When it has no completion, toString renders
 * it as lambda text through Reflection instead of continuation text.
 */
package coroutines

import coroutinecore.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
