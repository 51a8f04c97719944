package scope

/** An element of a coroutine scope's context. */
typealias Element = kotlin.coroutines.CoroutineContext.Element
