/*
 * Arity-two function reference labelled createSegment on ixaYkR_2. Each invoke returns a fresh
 * SemaphoreSegment built from p1 and the possibly null predecessor p2 with a third argument of 0,
 * and nothing is cached.
 */
package app.sync.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.sync.SemaphoreSegment
import app.sync.semaphore.ixaYkR_2

object SegmentCreator: FunctionReferenceImpl(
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
