package config

import android.content.Context
import meta.ManifestMeta

/** Reads the app's configured values (the manifest meta-data, meta.ManifestMeta). */
object AdLogger {
    fun getConfigValue(context: Context, key: String): String? = ManifestMeta.getString(context, key)
}
