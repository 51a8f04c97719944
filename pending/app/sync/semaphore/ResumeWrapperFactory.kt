/*
 * Three-argument callback that demands a null first argument and otherwise throws
 * ClassCastException. It ignores the third argument and returns kkupeK(1, onCancellation, value).
 */
package app.sync.semaphore

import MAzKfUk.kkupeK
import kotlin.jvm.internal.Lambda
import app.sync.semaphore.sFxInA

class ResumeWrapperFactory(val onCancellation: sFxInA) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {


    override fun invoke(cause: Any?, value: Any?, context: Any?): Any? {
        // only null is accepted as the first argument
        if (cause != null) {
            throw ClassCastException()
        }
        return kkupeK(1, onCancellation, value)
    }
}
