package intents

import android.content.pm.PackageManager
import app.ads.util.CompatUtils

/** Resolve flags of API 33 and later (CompatUtils.defaultOnlyResolveFlags). */
object ResolveFlags {
    fun defaultOnly(): PackageManager.ResolveInfoFlags = CompatUtils.defaultOnlyResolveFlags()
}
