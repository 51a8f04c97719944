package appdata

import app.ads.util2.kvStore
import com.tencent.mmkv.MMKV

/** App-wide data: the MMKV store that App.onCreate opens (app.ads.util2.kvStore). */
object AppData {
    val mmkv: MMKV? get() = kvStore
}
