/*
 * Extension accessors that give the ad setup code its own names for members of AdCodeIds,
 * AdInitOptions, PrivacyRules, AdInitConfig, GroMoreConfig and SdkRuntime, plus a few forwarding
 * helpers. Each accessor reads or writes the backing member directly, with no copy, conversion or
 * state of its own. The options, code ids, privacy rules, GroMoreConfig and SdkRuntime get
 * read-write names, while AdInitConfig gets getters only.
 */
package app.ads.util2

import ad.loader.AdRequestHolder
import adsource.AdSource
import android.content.Context
import app.ads.support.base64Decode
import app.ads.support.getAppSignature
import app.ads.util.AdUtils
import app.ads.core.AdInitConfig
import app.ads.core.AdInitOptions
import app.ads.core.PrivacyRules
import com.fenrizo.ads.gromore.AdCodeIds
import com.fenrizo.ads.gromore.GroMoreConfig
import jobs.ActiveJob
import runtime.PrivacyRule
import runtime.SdkRuntime

// AdUtils (initAds above all) names the ad config's fields and some helpers differently from the
// classes that hold them; these point its names at those members.

internal var AdCodeIds.splashCodeId: String?
    get() = first
    set(value) { first = value }

/**
 * The four code-id names map by position to first through fourth, so swapping two of them would
 * send one ad type's id to another.
 */
internal var AdCodeIds.fullScreenCodeId: String?
    get() = second
    set(value) { second = value }

internal var AdCodeIds.rewardCodeId: String?
    get() = third
    set(value) { third = value }

internal var AdCodeIds.bannerCodeId: String?
    get() = fourth
    set(value) { fourth = value }

internal var AdInitOptions.debug: Boolean
    get() = debugEnabled
    set(value) { debugEnabled = value }

/**
 * Kept in userId; AdInitConfig.channel reads userId too, while GroMoreConfig keeps its channel in
 * label.
 */
internal var AdInitOptions.channel: String?
    get() = userId
    set(value) { userId = value }

internal var AdInitOptions.track: String?
    get() = region
    set(value) { region = value }

internal var AdInitOptions.appMark: String?
    get() = version
    set(value) { version = value }

internal var AdInitOptions.apiAppId: String?
    get() = appId
    set(value) { appId = value }

internal var AdInitOptions.umengAppKey: String?
    get() = token
    set(value) { token = value }

/**
 * Kept in the builder's secret field, not in appId, which apiAppId uses.
 */
internal var AdInitOptions.gromoreAppId: String?
    get() = secret
    set(value) { secret = value }

/**
 * Backed by manager, as are AdInitConfig.codeIds and AdInitConfig.splash, so all three give the
 * same object.
 */
internal var AdInitOptions.codeIds: AdCodeIds
    get() = manager
    set(value) { manager = value }

internal var AdInitOptions.privacyRules: PrivacyRules?
    get() = switches
    set(value) { switches = value }

internal var AdInitOptions.useDefaultPrivacy: Boolean
    get() = enabled
    set(value) { enabled = value }

/**
 * The three rule slots map in order to splash, banner and video.
 */
internal var PrivacyRules.firstRule: PrivacyRule?
    get() = splash
    set(value) { splash = value }

internal var PrivacyRules.secondRule: PrivacyRule?
    get() = banner
    set(value) { banner = value }

internal var PrivacyRules.thirdRule: PrivacyRule?
    get() = video
    set(value) { video = value }

internal val AdInitConfig.privacyRules: PrivacyRules? get() = switches

internal val AdInitConfig.codeIds: AdCodeIds get() = manager

internal val AdInitConfig.channel: String? get() = userId

internal val AdInitConfig.debug: Boolean get() = debugEnabled

internal val AdInitConfig.umengAppKey: String? get() = token

internal val AdInitConfig.track: String? get() = region

internal val AdInitConfig.appMark: String? get() = version

/**
 * GroMoreConfig keeps these values in other fields: channel in label, debug in visible, codeIds in
 * settings, umengAppKey in type, track in url and appMark in subtitle.
 */
internal var GroMoreConfig.channel: String?
    get() = label
    set(value) { label = value }

internal var GroMoreConfig.debug: Boolean
    get() = visible
    set(value) { visible = value }

internal var GroMoreConfig.codeIds: AdCodeIds
    get() = settings
    set(value) { settings = value }

internal var GroMoreConfig.umengAppKey: String?
    get() = type
    set(value) { type = value }

internal var GroMoreConfig.track: String?
    get() = url
    set(value) { url = value }

internal var GroMoreConfig.appMark: String?
    get() = subtitle
    set(value) { subtitle = value }

/**
 * All three SdkRuntime names are typed Any?, so callers must cast what they read.
 */
internal var SdkRuntime.token: Any?
    get() = slot
    set(value) { slot = value }

internal var SdkRuntime.pending: Any?
    get() = target
    set(value) { target = value }

internal var SdkRuntime.activeJob: Any?
    get() = source
    set(value) { source = value }

internal fun AdRequestHolder.Companion.detach(job: ActiveJob) = cancelRequest(job)

internal val ActiveJob.handle get() = owner

internal fun AdSource.extras(): Map<*, *>? = extraMap

/**
 * Returns base64Decode's result for the string unchanged.
 */
internal fun AdUtils.Companion.decode(str: String?): String = base64Decode(str)

/**
 * Returns whatever getAppSignature gives for this context and package name.
 */
internal fun AdUtils.Companion.getPackageName(context: Context, packageName: String?): String =
    getAppSignature(context, packageName)

internal val AdInitConfig.splash: AdCodeIds get() = manager
