/*
 * Extension accessors that give the WiFi tab's listeners and deferred actions their own names for
 * members of Coxk1HomeFragment, WifiViewModel, DeferredLogger, AdSwitchScheduler and
 * Coxk2FlashActivity. Each one reads, writes or calls the backing member directly, with no state
 * of its own, so several names can share one field.
 */
package app.wifi.ui

import android.net.ConnectivityManager
import android.net.Network
import android.widget.EditText
import android.widget.ImageView
import android.os.Handler
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.braravik.wnwifi.coxk2.activity.Coxk2FlashActivity
import com.fenrizo.ads.gromore.AdSwitchScheduler
import com.fenrizo.ads.gromore.DeferredLogger
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import kotlin.jvm.internal.Ref
import viewmodel.WifiViewModel

// The WiFi tab's listeners (and the deferred actions beside them) name the fragment's state and
// steps, the flashlight's and the ad-switch logger's, differently from the classes that hold them; these point their
// names at those members.

internal val Coxk1HomeFragment.isViewStarted: Boolean get() = started

/**
 * Reads the same started flag as isViewStarted and viewCreated, so all three always agree.
 */
internal val Coxk1HomeFragment.isUiActive: Boolean get() = started

internal val Coxk1HomeFragment.homeViewModel: WifiViewModel get() = wifiViewModel

/**
 * Returns the same wifiViewModel as homeViewModel.
 */
internal fun Coxk1HomeFragment.getViewModel2(): WifiViewModel = wifiViewModel

internal fun Coxk1HomeFragment.showMessage(message: String) = showToast(message)

internal fun Coxk1HomeFragment.connectWifi(item: WifiItem, password: String?) = connectToWifi(item, password)

internal fun Coxk1HomeFragment.handleActionClick() = requestLocationPermission()

/**
 * All six arguments go to waitUntilNetworkIsUsable unchanged and in the same order.
 */
internal fun Coxk1HomeFragment.checkNetworkReady(
    network: Network,
    callback: WifiNetworkCallback,
    item: WifiItem,
    password: String?,
    attemptId: Int,
    pollStartedAt: Long
) = waitUntilNetworkIsUsable(network, callback, item, password, attemptId, pollStartedAt)

internal fun Coxk1HomeFragment.Companion.togglePasswordVisibility(
    editText: EditText,
    visible: Ref.BooleanRef,
    toggle: ImageView
) = updatePasswordVisibility(editText, visible, toggle)

/**
 * This and unlocked both read and write adDisplayed, so setting either one changes the other.
 */
internal var WifiViewModel.moreWifiUnlocked: Boolean
    get() = adDisplayed
    set(value) { adDisplayed = value }

internal var WifiViewModel.unlocked: Boolean
    get() = adDisplayed
    set(value) { adDisplayed = value }

internal val WifiViewModel.currentRequest: ConnectivityManager.NetworkCallback? get() = networkCallback

internal val WifiItem.ssid: String get() = name

/**
 * Calls showFallbackView.
 */
internal fun UninstallShortcutActivity.closePage() = showFallbackView()

internal val Coxk1HomeFragment.autoRefreshEnabled: Boolean get() = scanScheduled

internal val Coxk1HomeFragment.pageVisible: Boolean get() = resumed

internal val Coxk1HomeFragment.viewCreated: Boolean get() = started

internal fun Coxk1HomeFragment.isAttachedToHost(): Boolean = isAdded

/**
 * True only when both checks pass; && stops early, so isWifiEnabled is not called without location
 * permission.
 */
internal fun Coxk1HomeFragment.canRefresh(): Boolean = hasLocationPermission() && isWifiEnabled()

internal fun Coxk1HomeFragment.refreshData() = startWifiScan()

internal val Coxk1HomeFragment.refreshHandler: Handler get() = handler

internal fun Coxk1HomeFragment.stopAutoRefresh() = stopScanning()

/**
 * enabled reads started and hasPendingLogs reads resumed, not a log queue.
 */
internal val DeferredLogger.enabled: Boolean get() = started

internal val DeferredLogger.hasPendingLogs: Boolean get() = resumed

/**
 * Passes the reason to the sink's scheduleRefresh.
 */
internal fun DeferredLogger.flush(reason: String) = sink.scheduleRefresh(reason)

internal var AdSwitchScheduler.pendingConfig: String?
    get() = scheduledReason
    set(value) { scheduledReason = value }

internal fun AdSwitchScheduler.applySummary(summary: String) = runActivation(summary)

internal fun Coxk2FlashActivity.findCameraId(): String? = findFlashCameraId()

/**
 * Backed by torchOn.
 */
internal var Coxk2FlashActivity.torchEnabled: Boolean
    get() = torchOn
    set(value) { torchOn = value }

internal fun Coxk2FlashActivity.updateTorchUi() = updateUi()
