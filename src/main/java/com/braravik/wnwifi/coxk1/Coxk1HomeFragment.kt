/*
 * Lists nearby Wi-Fi networks and connects to the one the user picks. refreshState chooses one of
 * three panels from location permission and Wi-Fi state, runs a scan cycle while the fragment is
 * resumed, and rebuilds the network rows. connectToWifi checks permissions and Wi-Fi state, then
 * connectNetwork shows a countdown dialog. On API 29+ it files a ConnectivityManager request built
 * from a WifiNetworkSpecifier; on older releases it edits WifiManager configurations. Results
 * reach onConnectAttemptResult, where attemptId drops superseded attempts. Success stores the
 * password in MMKV under a per-SSID key; failure releases the network request held in the
 * activity-scoped WifiViewModel and shows a failure dialog.
 */
package com.braravik.wnwifi.coxk1

import app.wifi.ui.AdCountdownTimer
import app.wifi.ui.DialogDismissClearer
import app.wifi.ui.DialogDismissClick
import app.wifi.ui.DispatchRunnable
import app.wifi.ui.HomeClickListener
import app.wifi.ui.PendingWifiConnection
import app.wifi.ui.ProgressCountdownTimer
import home.ScanResultsReceiver
import app.wifi.ui.TimerDialogDismissListener
import app.wifi.ui.WifiDialogClickListener
import app.wifi.ui.WifiItem
import app.wifi.ui.WifiNetworkCallback
import app.wifi.ui.MultiActionClickListener
import app.wifi.ui.MultiComparator
import home.ConnectClickListener
import app.ads.core.AdManager
import app.permission.PermissionUtils
import com.braravik.wnwifi.R
import com.braravik.wnwifi.databinding.Coxk1FragmentHomeBinding
import com.cyteno.lib_base.base.BaseFragment
import permission.PermissionKind
import storage.MmkvStore
import viewmodel.WifiViewModel
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import kotlin.jvm.internal.Ref

/**
 * The fields below are shared by the lifecycle methods, the scan cycle and the connect flow.
 */
class Coxk1HomeFragment : BaseFragment<Coxk1FragmentHomeBinding>() {
    /**
     * Bound to the main looper; in this class it only carries the delayed scan timeout task.
     */
    val handler = Handler(Looper.getMainLooper())
    val wifiViewModel: WifiViewModel by activityViewModels()
    /**
     * Set in initView and cleared in onDestroyView; while false, connect results are dropped and
     * onResume skips its refresh.
     */
    @JvmField
    var started = false
    /**
     * Mirrors onResume and onPause; refreshState only starts scanning while this is true.
     */
    var resumed = false
    /**
     * Holds whichever connect-flow dialog is showing, the progress dialog or the failure dialog,
     * so cancelConnecting can dismiss it.
     */
    var connectDialog: Dialog? = null
    /**
     * This class only dismisses it, in onDestroyView.
     */
    var pendingDialog: Dialog? = null
    var connectTimer: ProgressCountdownTimer? = null
    var countdownTimer: AdCountdownTimer? = null
    /**
     * True only if registerReceiver returned without throwing, so stopScanning never unregisters a
     * receiver that was not registered.
     */
    var scanReceiverRegistered = false
    /**
     * Stops refreshState from starting a second scan cycle until stopScanning resets it.
     */
    var scanScheduled = false
    /**
     * Set before an API 29+ request that has a password; onResume completes it when the device is
     * already on that SSID.
     */
    var pendingConnect: PendingWifiConnection? = null
    /**
     * Bumped when an attempt starts and again when its result is handled, so callbacks carrying an
     * older id are ignored.
     */
    var attemptId = 0

    /**
     * Posted 15 seconds after each scan starts and removed by stopScanning.
     */
    val scanTimeoutTask: Runnable = DispatchRunnable(0, this)
    /**
     * Registered on the application context in refreshState and unregistered in stopScanning.
     */
    val scanResultsReceiver = ScanResultsReceiver(0, this)

    override fun initView() {
        // Must be set before refreshState, because the scan branch requires started.
        started = true
        binding.enableLocationButton.setOnClickListener(HomeClickListener(this, 1))
        binding.enableWifiButton.setOnClickListener(HomeClickListener(this, 2))
        binding.watchAdButton.setOnClickListener(HomeClickListener(this, 0))
        refreshState()
    }

    /**
     * The panels are exclusive: no permission shows the location group, permission with Wi-Fi off
     * shows the disabled group, and both show the list.
     */
    fun refreshState() {
        val hasLocation = hasLocationPermission()
        val wifiEnabled = isWifiEnabled()
        binding.locationEmptyGroup.isVisible = !hasLocation
        binding.wifiDisabledGroup.isVisible = hasLocation && !wifiEnabled
        binding.wifiListGroup.isVisible = hasLocation && wifiEnabled
        // The SSID recorded by a successful request takes precedence over the one the system
        // reports.
        val state = wifiViewModel.connectedSsid ?: currentSsid()
        // The Wi-Fi-off text wins over the connected and not-connected texts.
        binding.headerStatusText.text = when {
            hasLocation && !wifiEnabled -> "WiFi未开启"
            state != null -> "当前已连接WiFi"
            else -> "当前未连接WiFi"
        }
        if (hasLocation && wifiEnabled) {
            updateScanResults()
        }
        // Any refresh while paused or missing a precondition ends the scan cycle; otherwise a new
        // cycle starts only when none is scheduled.
        if (!resumed || !hasLocation || !wifiEnabled) {
            stopScanning()
        } else if (!scanScheduled && started && resumed && hasLocationPermission() && isWifiEnabled()) {
            scanScheduled = true
            if (!scanReceiverRegistered) {
                context?.applicationContext?.let { appCtx ->
                    val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    // An exception during registration leaves the flag false, so stopScanning will
                    // not try to unregister.
                    scanReceiverRegistered = runCatching {
                        // From API 33 the export flag is passed explicitly; RECEIVER_NOT_EXPORTED
                        // keeps other apps from sending this action to the receiver.
                        if (Build.VERSION.SDK_INT >= 33) {
                            appCtx.registerReceiver(
                                scanResultsReceiver,
                                filter,
                                Context.RECEIVER_NOT_EXPORTED
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            appCtx.registerReceiver(scanResultsReceiver, filter)
                        }
                    }.isSuccess
                }
            }
            startWifiScan()
            // The timeout task is posted after the scan is requested; stopScanning removes it if
            // the cycle ends first.
            handler.postDelayed(scanTimeoutTask, 15_000L)
        }
    }

    /**
     * Asks for both fine and coarse location; the screen refreshes only when the grant succeeds.
     */
    fun requestLocationPermission() {
        PermissionUtils.requestPermissions(
            requireContext(),
            listOf(PermissionKind.LOCATION_FINE, PermissionKind.LOCATION_COARSE),
            true
        ) { granted, _ ->
            if (granted) refreshState()
        }
    }
    /**
     * Either fine or coarse location is enough; a detached fragment reports false.
     */
    fun hasLocationPermission(): Boolean {
        val context = context ?: return false
        return PermissionUtils.isGranted(PermissionKind.LOCATION_FINE, context) || PermissionUtils.isGranted(PermissionKind.LOCATION_COARSE, context)
    }
    /**
     * API 29+ opens the Wi-Fi settings panel and older releases open the Wi-Fi settings screen; if
     * that launch throws, general settings opens instead.
     */
    fun openWifiSettings() {
        val intent = if (Build.VERSION.SDK_INT >= 29) {
            Intent(Settings.Panel.ACTION_WIFI)
        } else {
            Intent(Settings.ACTION_WIFI_SETTINGS)
        }
        runCatching { startActivity(intent) }.onFailure {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
    /**
     * A missing manager or an exception reads as disabled.
     */
    fun isWifiEnabled(): Boolean = runCatching { wifiManager()?.isWifiEnabled == true }.getOrDefault(false)

    @SuppressLint("MissingPermission")
    fun updateScanResults() {
        // Results are sorted, entries whose SSID cleanSsid rejects are dropped, and distinctBy
        // keeps the first entry per name, so the sort decides which duplicate survives. Any
        // exception yields an empty list.
        val list = runCatching {
            wifiManager()?.scanResults.orEmpty()
                .sortedWith(MultiComparator(0))
                .mapNotNull { scan ->
                    cleanSsid(scan.SSID)?.let { WifiItem(it, scan.capabilities.orEmpty()) }
                }
                .distinctBy { it.name }
        }.getOrDefault(emptyList())
        // Example: with the ad not yet shown, the ad SDK ready and five networks, rows 0 and 1
        // stay usable while rows 2 to 4 are locked and the overlay shows. Two or fewer networks
        // never lock.
        val showLock = !wifiViewModel.adDisplayed && AdManager.isAdSdkReady() && list.size > 2
        // Rows are rebuilt from scratch on each refresh.
        binding.wifiListContainer.removeAllViews()
        binding.wifiListContainer.isVisible = list.isNotEmpty()
        binding.wifiEmptyText.isVisible = list.isEmpty()
        list.forEachIndexed { index, item ->
            val locked = showLock && index >= 2
            binding.wifiListContainer.addView(createWifiRow(item, locked))
        }
        binding.lockedOverlay.isVisible = showLock
    }

    /**
     * Builds a 58dp row (icon, ellipsized name, connect button) over a 1dp inset divider; a locked
     * row is drawn at 22% opacity.
     */
    fun createWifiRow(item: WifiItem, locked: Boolean): LinearLayout {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            alpha = if (locked) 0.22f else 1f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
                setPadding(dpToPx(15), 0, dpToPx(15), 0)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(58)
                )

                addView(ImageView(context).apply {
                    setImageResource(R.drawable.coxk1_ic_home_wifi)
                    contentDescription = null
                    layoutParams = LinearLayout.LayoutParams(dpToPx(20), dpToPx(20))
                })

                addView(TextView(context).apply {
                    text = item.name
                    setTextColor(Color.parseColor("#252525"))
                    textSize = 15f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        marginStart = dpToPx(10)
                        marginEnd = dpToPx(12)
                    }
                })

                addView(LinearLayout(context).apply {
                    gravity = Gravity.CENTER
                    orientation = LinearLayout.HORIZONTAL
                    // A locked row's button is disabled, not clickable and not focusable; the
                    // listener also receives the locked flag.
                    isEnabled = !locked
                    isClickable = !locked
                    isFocusable = !locked
                    background = ContextCompat.getDrawable(context, R.drawable.coxk1_bg_home_small_button)
                    layoutParams = LinearLayout.LayoutParams(dpToPx(92), dpToPx(32))
                    setOnClickListener(ConnectClickListener(locked, this@Coxk1HomeFragment, item))

                    addView(ImageView(context).apply {
                        setImageResource(R.drawable.coxk1_ic_home_play)
                        contentDescription = null
                        layoutParams = LinearLayout.LayoutParams(dpToPx(15), dpToPx(15)).apply {
                            marginEnd = dpToPx(4)
                        }
                    })

                    addView(TextView(context).apply {
                        text = "免费连接"
                        setTextColor(Color.WHITE)
                        textSize = 12f
                        typeface = Typeface.DEFAULT_BOLD
                        gravity = Gravity.CENTER
                        includeFontPadding = false
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    })
                })
            })

            addView(View(context).apply {
                setBackgroundColor(Color.parseColor("#F0F0F0"))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(1)
                ).apply {
                    marginStart = dpToPx(15)
                    marginEnd = dpToPx(15)
                }
            })
        }
    }

    fun connectToWifi(item: WifiItem, password: String?) {
        // The password saved for this SSID is read through passwordKey; a blank stored value
        // becomes null.
        val savedPassword = MmkvStore.mmkv!!
            .decodeString(passwordKey(item.name), "")!!
            .takeIf { it.isNotBlank() }
        // A password the caller typed wins if it is not blank. For example, "   " falls back to
        // the saved one, and null with nothing saved stays null.
        val finalPassword = password?.takeIf { it.isNotBlank() } ?: savedPassword
        // Checks run in order: location permission, then Wi-Fi enabled, then nearby-devices
        // permission. Each failure redirects the user and ends this call.
        if (!hasLocationPermission()) {
            requestLocationPermission()
            return
        }
        if (!isWifiEnabled()) {
            openWifiSettings()
            return
        }
        val context = context
        // On API 33+ without NEARBY_WIFI_DEVICES, the request callback dispatches the connect
        // whatever the grant result.
        if (context == null || Build.VERSION.SDK_INT >= 33 && !PermissionUtils.isGranted(PermissionKind.NEARBY_WIFI_DEVICES, context)) {
            PermissionUtils.requestPermissions(requireContext(), listOf(PermissionKind.NEARBY_WIFI_DEVICES), false) { _, _ ->
                dispatchConnect(item, finalPassword)
            }
            return
        }
        dispatchConnect(item, finalPassword)
    }

    @SuppressLint("MissingPermission")
    fun dispatchConnect(item: WifiItem, password: String?) {
        // Only API 29+ with a non-blank password takes this branch. An already-connected SSID
        // finishes at once; otherwise the pending record lets onResume finish it.
        if (Build.VERSION.SDK_INT >= 29 && !password.isNullOrBlank()) {
            if (isConnectedTo(item.name)) {
                onWifiConnected(item, password)
                return
            }
            pendingConnect = PendingWifiConnection(item, password)
            connectNetwork(item, password)
            return
        }
        connectNetwork(item, password)
    }

    @SuppressLint("MissingPermission")
    fun connectNetwork(item: WifiItem, password: String?) {
        // Any previous dialog and timer are torn down, and the new id makes results from earlier
        // attempts stale.
        cancelConnecting()
        val currentAttempt = ++attemptId
        val dlg = Dialog(requireContext())
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(R.layout.coxk1_dialog_wifi_connecting)
        dlg.setCancelable(false)
        dlg.setCanceledOnTouchOutside(false)
        val progressBar = dlg.findViewById<ProgressBar>(R.id.progress_connecting)
        // If item.isEncrypted() reports true and there is no password, only a 1.8 s countdown
        // runs; every other case gets 30 s.
        val timeoutMs = if (item.isEncrypted() && password.isNullOrBlank()) 1_800L else 30_000L
        val timer = ProgressCountdownTimer(
            timeoutMs,
            progressBar,
            this,
            item,
            currentAttempt,
            password
        )
        // Passed the timer, the fragment and the dialog.
        dlg.setOnDismissListener(TimerDialogDismissListener(timer, this, dlg, 0))
        connectDialog = dlg
        connectTimer = timer
        showCenteredDialog(dlg)
        timer.start()

        if (item.isEncrypted() && password.isNullOrBlank()) {
            // An encrypted network without a password is not attempted; only the short countdown runs.
            return
        }
        // Already on this SSID: report success at once with the current id.
        if (isConnectedTo(item.name)) {
            onConnectAttemptResult(currentAttempt, item, password, true)
            return
        }

        val success = if (Build.VERSION.SDK_INT >= 29) {
            val cm = getConnectivityManager()
            if (cm != null) {
                // Release the previous network request and process binding.
                val viewModel = wifiViewModel
                val previousCallback = viewModel.networkCallback
                viewModel.networkCallback = null
                // Cleared so isConnectedTo cannot match a previous request's SSID while this
                // attempt runs.
                viewModel.connectedSsid = null
                val viewModelCm = viewModel.connectivityManager
                if (previousCallback != null) {
                    runCatching { viewModelCm.unregisterNetworkCallback(previousCallback) }
                }
                runCatching { viewModelCm.bindProcessToNetwork(null) }
                // Any exception while building the specifier yields null, and the attempt is then
                // reported as failed.
                val specifier = runCatching {
                    val builder = WifiNetworkSpecifier.Builder().setSsid(item.name)
                    if (!password.isNullOrBlank()) {
                        // WPA3 is used only for SAE without PSK on API 30+. For example,
                        // capabilities containing both SAE and PSK get a WPA2 passphrase. With no
                        // password, the specifier has only the SSID.
                        if (item.capabilities.contains("SAE", ignoreCase = true) &&
                            !item.capabilities.contains("PSK", ignoreCase = true) &&
                            Build.VERSION.SDK_INT >= 30
                        ) {
                            builder.setWpa3Passphrase(password)
                        } else {
                            builder.setWpa2Passphrase(password)
                        }
                    }
                    builder.build()
                }.getOrNull()

                if (specifier != null) {
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .setNetworkSpecifier(specifier)
                        .build().let { request ->
                            val callback = WifiNetworkCallback(
                                this,
                                cm,
                                item,
                                password,
                                currentAttempt
                            )
                            // Stored before the request so waitUntilNetworkIsUsable and the
                            // release code can tell whether this callback is still current.
                            wifiViewModel.networkCallback = callback
                            runCatching {
                                // The 30,000 ms argument is the request timeout; success here only
                                // means the request was filed without throwing.
                                cm.requestNetwork(request, callback, 30_000)
                            }.isSuccess
                        }
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            val wm = wifiManager()
            if (wm != null) {
                // Legacy path: a configured network whose cleaned SSID equals the item name is
                // reused if found.
                val existingNetworkId = runCatching {
                    wm.configuredNetworks.orEmpty()
                        .firstOrNull { cleanSsid(it.SSID) == item.name }
                        ?.networkId
                }.getOrNull()

                // With no new password, the stored configuration is enabled unchanged; otherwise a
                // configuration is built, carrying the existing id when there is one.
                val networkId = if (existingNetworkId != null && password.isNullOrBlank()) {
                    existingNetworkId
                } else {
                    val config = WifiConfiguration().apply {
                        @Suppress("DEPRECATION")
                        SSID = quote(item.name)
                        if (existingNetworkId != null) this.networkId = existingNetworkId
                        when {
                            item.capabilities.contains("WEP", ignoreCase = true) -> {
                                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                                allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                                allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                                val key = password.orEmpty()
                                // A WEP key of 10, 26 or 58 hex digits is used raw; any other key
                                // is quoted, so "abcde" becomes "\"abcde\"".
                                wepKeys[0] = if (key.matches(Regex("^([0-9a-fA-F]{10}|[0-9a-fA-F]{26}|[0-9a-fA-F]{58})$"))) key else quote(key)
                                wepTxKeyIndex = 0
                            }
                            !password.isNullOrBlank() -> {
                                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                                preSharedKey = quote(password)
                            }
                            else -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        }
                    }
                    if (existingNetworkId != null) {
                        // updateNetwork returns -1 on failure, in which case the configuration is
                        // added as a new network.
                        wm.updateNetwork(config).takeIf { it != -1 } ?: wm.addNetwork(config)
                    } else {
                        wm.addNetwork(config)
                    }
                }

                if (networkId != -1) {
                    // The attempt counts as successful when reconnect returns true; any exception
                    // in the sequence counts as false.
                    runCatching {
                        wm.disconnect()
                        wm.enableNetwork(networkId, true)
                        wm.reconnect()
                    }.getOrDefault(false)
                } else {
                    false
                }
            } else {
                false
            }
        }
        // The failure carries the current id, so onConnectAttemptResult accepts it.
        if (!success) onConnectAttemptResult(currentAttempt, item, password, false)
    }

    /**
     * Wraps a value in double quotes unless it already starts and ends with one, so quoting twice
     * is harmless. For example, Home becomes "Home".
     */
    fun quote(value: String): String {
        return if (value.startsWith("\"") && value.endsWith("\"")) value else "\"$value\""
    }

    @SuppressLint("MissingPermission")
    fun isConnectedTo(ssid: String): Boolean {
        // Matches either the SSID the system reports or the one recorded in the view model after a
        // request succeeded.
        return currentSsid() == ssid || wifiViewModel.connectedSsid == ssid
    }

    /**
     * Polls every 250 ms until the requested network is usable, or stops silently once 30 s have
     * passed since pollStartedAt.
     */
    fun waitUntilNetworkIsUsable(
        network: Network,
        callback: WifiNetworkCallback,
        item: WifiItem,
        password: String?,
        attemptId: Int,
        pollStartedAt: Long
    ) {
        val view = view ?: return
        // Stops when the view is gone, when the callback has been replaced, or when a newer
        // attempt has started.
        if (wifiViewModel.networkCallback !== callback || attemptId != this.attemptId) {
            return
        }

        val elapsed = SystemClock.elapsedRealtime() - pollStartedAt
        // Nothing is checked during the first 1.5 s of polling.
        if (elapsed >= 1_500) {
            // A validated network counts as usable; otherwise it must have link addresses.
            val cm = getConnectivityManager()
            val caps = cm?.getNetworkCapabilities(network)
            if (cm != null && caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && (
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        cm.getLinkProperties(network)
                            ?.linkAddresses
                            .orEmpty()
                            .isNotEmpty()
                    )
            ) {
                // Recorded before the result so isConnectedTo succeeds in onConnectAttemptResult
                // even when currentSsid does not yet report the network.
                wifiViewModel.connectedSsid = item.name
                onConnectAttemptResult(attemptId, item, password, true)
                return
            }
        }

        // After 30 s the polling ends without reporting a result.
        if (elapsed >= 30_000) {
            return
        }

        view.postDelayed(
            { waitUntilNetworkIsUsable(network, callback, item, password, attemptId, pollStartedAt) },
            250
        )
    }

    /**
     * Handles the final outcome of one attempt. A result counts as success only if connected is
     * true and isConnectedTo still agrees.
     */
    fun onConnectAttemptResult(
        attemptId: Int,
        item: WifiItem,
        password: String?,
        connected: Boolean
    ) {
        // Example: if attempt 3 starts and a callback for attempt 2 arrives, it is dropped here.
        // Results are also dropped once the view is destroyed.
        if (attemptId != this.attemptId || !started) return
        val succeeded = connected && isConnectedTo(item.name)
        // Incremented so a second result for the same attempt, such as a timer after the callback,
        // is ignored.
        this.attemptId++
        connectTimer?.cancel()
        connectTimer = null
        connectDialog?.dismiss()
        connectDialog = null
        // The pending record is cleared only when it names the same SSID.
        if (pendingConnect?.item?.name == item.name) pendingConnect = null

        if (succeeded) {
            onWifiConnected(item, password)
        } else {
            // Release the network request and process binding.
            val viewModel = wifiViewModel
            val callback = viewModel.networkCallback
            viewModel.networkCallback = null
            viewModel.connectedSsid = null
            val cm = viewModel.connectivityManager
            if (callback != null) {
                runCatching { cm.unregisterNetworkCallback(callback) }
            }
            runCatching { cm.bindProcessToNetwork(null) }
            showConnectFailedDialog(item)
        }
    }

    /** The connect listeners' names for [connectToWifi] and this. */
    fun requestConnect(item: WifiItem, password: String?) = connectToWifi(item, password)

    fun showConnectFailure(selectedItem: WifiItem) = showConnectFailedDialog(selectedItem)

    /**
     * Replaces any current connect dialog with the failure dialog and stores it in connectDialog
     * so later cancels dismiss it.
     */
    fun showConnectFailedDialog(selectedItem: WifiItem) {
        cancelConnecting()

        val dlg = Dialog(requireContext())
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(R.layout.coxk1_dialog_wifi_connect_failed)
        dlg.setCanceledOnTouchOutside(false)

        dlg.findViewById<TextView>(R.id.btn_try_other_wifi)!!
            .setOnClickListener(MultiActionClickListener(0, dlg, this))

        dlg.findViewById<TextView>(R.id.tv_password_connect)!!
            .setOnClickListener(WifiDialogClickListener(0, dlg, this, selectedItem))

        dlg.findViewById<ImageView>(R.id.iv_connect_failed_close)!!
            .setOnClickListener(DialogDismissClick(dlg, 0))
        // The dismiss listener receives the fragment and this dialog.
        dlg.setOnDismissListener(DialogDismissClearer(this, dlg, 0))

        connectDialog = dlg
        showCenteredDialog(dlg)
    }

    @SuppressLint("MissingPermission")
    fun currentSsid(): String? {
        if (!hasLocationPermission()) return null
        // On API 29+, the SSID comes from the active network's Wi-Fi transport info when that
        // network uses Wi-Fi.
        val connectedSsid = if (Build.VERSION.SDK_INT < 29) null else getConnectivityManager()
            ?.activeNetwork
            ?.let { network -> getConnectivityManager()?.getNetworkCapabilities(network) }
            ?.takeIf { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
            ?.transportInfo
            ?.let { it as? WifiInfo }
            ?.ssid
            ?.let(::cleanSsid)

        if (connectedSsid != null) return connectedSsid

        // Otherwise, or when that yields nothing, the deprecated connection info is read;
        // exceptions give null.
        return runCatching {
            @Suppress("DEPRECATION")
            wifiManager()?.connectionInfo?.ssid?.let(::cleanSsid)
        }.getOrNull()
    }
    /**
     * Both system services come from the application context and are null while the fragment is
     * detached.
     */
    fun wifiManager(): WifiManager? = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    fun getConnectivityManager(): ConnectivityManager? = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun startWifiScan() {
        // The scan request's return value is ignored and exceptions are swallowed; results arrive
        // through the registered receiver.
        runCatching {
            @Suppress("DEPRECATION")
            wifiManager()?.startScan()
        }
    }

    /**
     * Ends a scan cycle and can be called repeatedly, since the registration flag guards the
     * unregister.
     */
    fun stopScanning() {
        scanScheduled = false
        handler.removeCallbacks(scanTimeoutTask)
        if (scanReceiverRegistered) {
            context?.applicationContext?.let { appCtx ->
                runCatching { appCtx.unregisterReceiver(scanResultsReceiver) }
            }
            scanReceiverRegistered = false
        }
    }

    /**
     * Cancels the timer before dismissing, and clears both fields so the next attempt starts
     * empty.
     */
    fun cancelConnecting() {
        connectTimer?.cancel()
        connectTimer = null
        connectDialog?.dismiss()
        connectDialog = null
    }

    /**
     * Rounds to the nearest pixel; for example, 15dp at density 2.75 gives 41.25 + 0.5, truncated
     * to 41.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
    /**
     * Shown on the application context, and skipped when the fragment is detached.
     */
    fun showToast(message: String) { context?.applicationContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() } }

    companion object {
        /**
         * Trims whitespace, then surrounding quotes. "\"Home\"" becomes Home, while blank results,
         * "<unknown ssid>" in any case, and "0x" become null.
         */
        fun cleanSsid(ssid: String?): String? {
            val clean = ssid
                ?.trim()
                ?.trim('"')
                ?.takeIf { it.isNotBlank() }
            return when {
                clean == null -> null
                clean.equals("<unknown ssid>", ignoreCase = true) -> null
                clean == "0x" -> null
                else -> clean
            }
        }

        /**
         * The SSID's UTF-8 bytes are URL-safe Base64 without padding or line breaks. For example,
         * Cafe gives home_wifi_password_Q2FmZQ.
         */
        fun passwordKey(ssid: String): String {
            val encodedSsid = Base64.encodeToString(
                ssid.toByteArray(Charsets.UTF_8),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
            return "home_wifi_password_$encodedSsid"
        }

        /**
         * Shows the dialog first, then sets its window to transparent, wrap-content and centered
         * over a 72% dim.
         */
        fun showCenteredDialog(dialog: Dialog) {
            dialog.show()
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.72f)
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Shows or hides the password while keeping the cursor position.
        fun updatePasswordVisibility(editText: EditText, visible: Ref.BooleanRef, toggle: ImageView) {
            // A missing selection (-1) is read as 0, and the restored position is clamped to the
            // text length, because changing inputType can move the cursor.
            val selection = editText.selectionStart.coerceAtLeast(0)
            editText.inputType = if (visible.element) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            toggle.isSelected = visible.element
            val length = editText.text?.length ?: 0
            editText.setSelection(selection.coerceAtMost(length))
        }
    }
    override fun observeData() {}
    override fun initData() {}
    override fun setListeners() {}

    /**
     * Scanning stops whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        resumed = false
        stopScanning()
        super.onPause()
    }

    /**
     * Refreshes only after initView has run; a pending API 29+ connection completes here if the
     * device is now on that SSID.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (started) {
            refreshState()
            pendingConnect?.let { pending ->
                if (isConnectedTo(pending.item.name)) {
                    pendingConnect = null
                    onWifiConnected(pending.item, pending.password)
                }
            }
        }
    }

    /**
     * Tears down scanning, timers, dialogs and the pending record.
     */
    override fun onDestroyView() {
        started = false
        resumed = false
        stopScanning()
        countdownTimer?.cancel()
        countdownTimer = null
        pendingDialog?.dismiss()
        pendingDialog = null
        pendingConnect = null
        cancelConnecting()
        // When a connection succeeded, the view model's request is kept; since the view model is
        // activity-scoped, it outlives this view.
        if (wifiViewModel.connectedSsid == null) {
            // Release the network request and process binding.
            val viewModel = wifiViewModel
            val callback = viewModel.networkCallback
            viewModel.networkCallback = null
            viewModel.connectedSsid = null
            val cm = viewModel.connectivityManager
            if (callback != null) {
                runCatching { cm.unregisterNetworkCallback(callback) }
            }
            runCatching { cm.bindProcessToNetwork(null) }
        }
        super.onDestroyView()
    }

    /**
     * Checks the SSID again, and releases the request and shows the failure dialog if the device
     * is not on it.
     */
    fun onWifiConnected(item: WifiItem, password: String?) {
        if (!isConnectedTo(item.name)) {
            // Release the network request and process binding.
            val viewModel = wifiViewModel
            val callback = viewModel.networkCallback
            viewModel.networkCallback = null
            viewModel.connectedSsid = null
            val cm = viewModel.connectivityManager
            if (callback != null) {
                runCatching { cm.unregisterNetworkCallback(callback) }
            }
            runCatching { cm.bindProcessToNetwork(null) }
            showConnectFailedDialog(item)
            return
        }
        pendingConnect = null
        // Only a non-blank password is saved, under passwordKey, so connectToWifi can reuse it
        // when no password is typed.
        if (!password.isNullOrBlank()) {
            MmkvStore.putString(passwordKey(item.name), password)
        }
        showToast("WiFi连接成功")
        // Refreshing updates the header text and the list after connecting.
        refreshState()
    }
}
