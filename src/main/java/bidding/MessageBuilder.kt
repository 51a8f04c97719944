package bidding

import app.ads.util.AdUtils

/** Joins the parts of a bidding log line and writes it to the adapters' log. */
object MessageBuilder {
    @JvmStatic
    fun log(vararg parts: Any?) {
        AdUtils.logWarning(parts.joinToString(""))
    }
}
