package app.ads.util

import com.fenrizo.ads.gromore.GroMoreManager
import com.fenrizo.ads.gromore.RequestCallbackPair

// AdUtils names the SDK state's members differently from the classes that hold them; these point
// its names at those members.

internal val RequestCallbackPair.config: GroMoreManager get() = request

internal fun GroMoreManager.refresh() = requireInitialized()

internal fun GroMoreManager.isAdsEnabled(): Boolean = isEnabled()
