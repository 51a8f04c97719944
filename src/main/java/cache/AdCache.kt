package cache

import androidx.lifecycle.MutableLiveData

/** One named event channel: post hands the value to its observers on the main thread. */
class AdCache(val registry: CacheHolder, val name: String) : MutableLiveData<Any?>() {
    fun post(value: Any?) {
        postValue(value)
    }
}
