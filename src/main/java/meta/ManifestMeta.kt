package meta

import android.content.Context
import android.content.pm.PackageManager

/** Reads the app's configuration values from the manifest's <application> meta-data. */
object ManifestMeta {
    @JvmStatic
    fun getString(context: Context, key: String): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString()
    }
}
