package ad.loader

import ad.dialog.AdDialogState
import ads.mediation.AdRequestState
import com.fenrizo.ads.gromore.GroMoreManager

// AdRequestHolder names the SDK manager's, the ad dialog's and a request's members differently
// from the classes that hold them; these point its names at those members.

internal var GroMoreManager.pendingReload: Boolean
    get() = pending
    set(value) { pending = value }

internal val GroMoreManager.listeners: ArrayList<Any?> get() = pendingRequests

internal fun GroMoreManager.canLoad(): Boolean = canShowAds()

internal fun GroMoreManager.attach(helper: DispatchingHelper) = start(helper)

internal var GroMoreManager.loadStarted: Boolean
    get() = loading
    set(value) { loading = value }

internal var AdDialogState.shown: Boolean
    get() = showing
    set(value) { showing = value }

internal val AdRequestState.key: String? get() = codeId
