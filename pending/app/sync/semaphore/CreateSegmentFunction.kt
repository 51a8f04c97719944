/*
 * Arity-two function reference labelled createSegment on ixaYkR_2. Its invoke builds a new
 * SemaphoreSegment from the Long p1 and the possibly null previous segment p2, passing 0 as the
 * third argument.
 */
package app.sync.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment
import app.sync.semaphore.ixaYkR_2

object CreateSegmentFunction: FunctionReferenceImpl(
    2,
    ixaYkR_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    operator override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
