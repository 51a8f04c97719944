package scope

/** The empty coroutine context. */
typealias EmptyContext = kotlin.coroutines.EmptyCoroutineContext
