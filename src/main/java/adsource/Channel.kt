package adsource

import android.util.SparseArray

/** A GroMore ad source's channel settings as the bridge hands them over (8554 = per-key switches). */
class Channel {
    @JvmField
    var configs: SparseArray<Any?>? = null
}
