package storage

import app.ads.util2.kvStore
import app.ads.util2.putToStore
import com.tencent.mmkv.MMKV

/** The app's MMKV store (app.ads.util2.kvStore), as the WiFi tab reads and writes saved passwords. */
object MmkvStore {
    val mmkv: MMKV? get() = kvStore

    fun putString(key: String, value: String) = putToStore(key, value)
}
