/*
 * Gives a two-argument suspend lambda built on LambdaBase the same toString choice, with its arity
 * fixed at 2.
 */
package coroutines

import coroutinecore.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class TwoArgSuspendLambda(
    completion: Continuation<Any?>?
) : LambdaBase(completion), FunctionBase<Any?> {

    override val arity: Int = 2

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
