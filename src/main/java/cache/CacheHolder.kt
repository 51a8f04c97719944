package cache

/** The named event channels of getOrCreateCache, one per name. */
class CacheHolder {
    val map = HashMap<String, AdCache>()

    companion object {
        @JvmField
        val registry = CacheHolder()
    }
}
