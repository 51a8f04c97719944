package app.ads.support

import com.fenrizo.ads.gromore.GroMoreManager
import com.fenrizo.ads.gromore.RequestCallbackPair

/** AdSupportUtils' name for the SDK state's manager. */
internal val RequestCallbackPair.instance: GroMoreManager get() = request
