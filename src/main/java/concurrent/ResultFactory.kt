package concurrent

/** Coroutine steps of the splash animation, over kotlinx.coroutines. */
object ResultFactory {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
