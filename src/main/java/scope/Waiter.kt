package scope

/** A coroutine scope's context. */
typealias Waiter = kotlin.coroutines.CoroutineContext
