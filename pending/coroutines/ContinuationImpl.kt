/*
 * Base class for a continuation whose context is a Waiter. It caches whatever that context's
 * ContinuationAdapter produces. intercepted() builds the wrapper on its first call and stores it.
 * releaseIntercepted() hands the wrapper back to the adapter and then overwrites the cache with a
 * released marker.
 */
package coroutines

import coroutinecore.Continuation
import coroutinecore.ContinuationAdapter
import coroutinecore.Waiter

abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: Waiter?
) : BaseContinuationImpl(completion) {
    /**
     * The context is taken from the completion, so a null completion leaves _context null, and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: Waiter
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationAdapter.Key]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interception happened, or when the adapter was absent or
        // returned this, because the cache then holds the continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationAdapter.Key]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks the intercepted continuation as already released
        this.intercepted = ReleasedContinuation.UNDEFINED
    }
}
