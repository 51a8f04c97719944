package app.wifi.ui

import android.net.ConnectivityManager
import android.net.Network
import android.widget.EditText
import android.widget.ImageView
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import kotlin.jvm.internal.Ref
import viewmodel.WifiViewModel

// The WiFi tab's listeners (and the deferred actions beside them) name the fragment's state and
// steps differently from the fragment and its view model; these point their names at those members.

internal val Coxk1HomeFragment.isViewStarted: Boolean get() = started

internal val Coxk1HomeFragment.isUiActive: Boolean get() = started

internal val Coxk1HomeFragment.homeViewModel: WifiViewModel get() = wifiViewModel

internal fun Coxk1HomeFragment.getViewModel2(): WifiViewModel = wifiViewModel

internal fun Coxk1HomeFragment.showMessage(message: String) = showToast(message)

internal fun Coxk1HomeFragment.connectWifi(item: WifiItem, password: String?) = connectToWifi(item, password)

internal fun Coxk1HomeFragment.handleActionClick() = requestLocationPermission()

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

internal var WifiViewModel.moreWifiUnlocked: Boolean
    get() = adDisplayed
    set(value) { adDisplayed = value }

internal var WifiViewModel.unlocked: Boolean
    get() = adDisplayed
    set(value) { adDisplayed = value }

internal val WifiViewModel.currentRequest: ConnectivityManager.NetworkCallback? get() = networkCallback

internal val WifiItem.ssid: String get() = name

internal fun UninstallShortcutActivity.closePage() = showFallbackView()
