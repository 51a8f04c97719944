package ad.compliance

import com.fenrizo.ads.gromore.GroMoreSdk
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fields are untyped and reused per constructor mode: mode 3 keeps a plain object in
 * exceptionList, other modes keep a flag, a one-shot latch and the asset name, so readers must
 * cast to what their mode stored.
 */
class AdSupportHelper {
    @JvmField
    var openIdService: Any? = null
    @JvmField
    var packageName: Any? = null
    @JvmField
    var assetFileName: Any? = null
    @JvmField
    var signatureHash: Any? = null
    @JvmField
    var exceptionList: Any? = null

    constructor(mode: Int) {
        when (mode) {
            3 -> {
                this.openIdService = null
                this.packageName = null
                this.signatureHash = null
                this.exceptionList = Any()
            }
            else -> {
                this.openIdService = AtomicBoolean(false)
                this.packageName = CountDownLatch(1)
                this.assetFileName = "PublicSuffixDatabase.list"
            }
        }
    }

    @JvmField
    var callback: Any? = null
    @JvmField
    var secondaryCallback: Any? = null
    @JvmField
    var codeId: Any? = null
    @JvmField
    var expressAd: Any? = null
    @JvmField
    var shownView: Any? = null

    constructor()

    fun dispatchAd(request: com.fenrizo.ads.gromore.RequestPolicy) {
        GroMoreSdk.feedbackHelper.logAdCallback(request)
    }
}
