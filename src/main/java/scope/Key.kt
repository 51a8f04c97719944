package scope

/** The key of an element of a coroutine scope's context. */
typealias Key<E> = kotlin.coroutines.CoroutineContext.Key<E>
