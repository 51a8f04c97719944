/*
 * Extension accessors that give BridgeRequest's full-screen load its own names for members of
 * ImmutableAdConfig, IdentifierSet, CacheEntry, AdRequestHolder, AdBridge, FullScreenAdLoader and
 * AdListener. Each one reads, writes or calls the backing member directly, with no state of its
 * own.
 */
package bridge

import ad.compliance.AdBridge
import ad.loader.AdRequestHolder
import ad.loader.FullScreenAdLoader
import android.content.Context
import app.ads.core.ImmutableAdConfig
import app.shortcuts.prefs.AdListener
import com.fenrizo.ads.gromore.IdentifierSet
import com.fenrizo.ads.gromore.RequestPolicy
import mediation.CacheEntry

// The full-screen load of BridgeRequest names the members of its config, cache entry, ad handle and
// loader differently from those classes; these point its names at those members.

internal val ImmutableAdConfig.config: IdentifierSet get() = manager

/**
 * The placement id is IdentifierSet's second slot.
 */
internal val IdentifierSet.placementId: String? get() = second

internal val CacheEntry.kind: String? get() = codeId

internal val CacheEntry.isFinished: Boolean get() = finished

internal val CacheEntry.isCancelled: Boolean get() = cancelled

/**
 * Calls cancelRequest with the entry.
 */
internal fun AdRequestHolder.Companion.clearCache(entry: CacheEntry) = cancelRequest(entry)

internal fun AdRequestHolder.preload(context: Context, codeId: String, requestType: Int) = loadAd(context, codeId, requestType)

/**
 * The host typed as Any?, so callers must cast it.
 */
internal val AdBridge.payload: Any? get() = host

internal fun AdBridge.destroy() = release()

internal var FullScreenAdLoader.listener: AdListener
    get() = callback
    set(value) { callback = value }

/**
 * The code id may be null here and is passed to loadFullScreenAd unchanged.
 */
internal fun FullScreenAdLoader.load(context: Context, codeId: String?, listener: AdListener) =
    loadFullScreenAd(context, codeId, listener)

internal fun FullScreenAdLoader.onLoadFailed(result: RequestPolicy) = reportResult(result)

/**
 * Passes the code and message to notifyError unchanged.
 */
internal fun AdListener.onLoadError(code: Int, message: String?) = notifyError(code, message)
