/*
 * Cancellation callback that ignores its Throwable cause and calls kkupeK(null) on the held
 * segment; when mode is not 0, it first sets the segment's field reached through sFxInA.DLucnL to
 * null.
 */
package app.sync.semaphore

import kotlin.jvm.internal.Lambda
import app.sync.semaphore.kkupeK
import app.sync.semaphore.sFxInA

class CancelHandler(val segment: sFxInA, val waiter: kkupeK, val mode: Int) :
    Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when(mode){
            0->{
                waiter.javaClass
                segment.kkupeK(null)
            }
            else->{
                cancel0()
            }
        }
    }


    private fun cancel0() {
        val updater = sFxInA.DLucnL
        waiter.javaClass
        // clear the field held by the updater before releasing
        updater.set(segment, null)
        segment.kkupeK(null)
    }
}
