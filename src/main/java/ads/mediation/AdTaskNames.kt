package ads.mediation

import ad.loader.AdRequestHolder
import ad.loader.DispatchingHelper
import android.app.Activity
import app.ads.AdEventForwarder
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import bridge.BridgeRequest

// The ad tasks of this package name the members of the request pipeline differently from the
// classes that hold them; these point their names at those members.

internal var AdRequestHolder.placementKey: Any?
    get() = source
    set(value) { source = value }

internal val BridgeRequest.dispatcher: Any? get() = payload

internal val BridgeRequest.next: Any? get() = context

internal fun BridgeRequest.load(activity: Activity, request: BridgeRequest, forwarder: AdEventForwarder?): AdDisplay =
    loadAd(activity, request, forwarder)

internal fun DispatchingHelper.dispatch(request: BridgeRequest): AdResult? = validateAd(request)

internal fun DispatchingHelper.intercept(request: BridgeRequest): AdResult? = validateAd(request)

internal fun DispatchingHelper.load(request: BridgeRequest): AdResult? = validateAd(request)
