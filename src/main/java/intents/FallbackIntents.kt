package intents

import android.content.Intent
import app.ads.util.AdUtils

/** The fallback intent is the system settings screen (AdUtils.buildSettingsIntent). */
object FallbackIntents {
    fun create(): Intent = AdUtils.buildSettingsIntent()
}
