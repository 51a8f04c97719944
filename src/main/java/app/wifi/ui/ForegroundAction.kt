/*
 * Runs one of several deferred actions on a single captured value, picked by kind. These include
 * unlocking more WiFi, reading peer certificates, opening the hot-start splash screen, closing a
 * page and forwarding to callbacks. Dropped kinds fall through to the else branch and return Unit.
 */
package app.wifi.ui

import activitystack.ActivityStack
import android.content.Intent
import android.os.Bundle
import app.ads.core.AdManager
import appdata.AppData
import com.braravik.wnwifi.App
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.braravik.wnwifi.splash.SplashActivity
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import java.io.IOException
import java.security.cert.X509Certificate
import okhttp3.Handshake
import splashflow.SplashCallback

/**
 * Deferred action holding one captured value; [kind] selects what it does.
 */
class ForegroundAction(
    val kind: Int,
    val target: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as Coxk1HomeFragment
                // The flag is set before the started check, so it stays set even when the list is
                // not refreshed now.
                fragment.homeViewModel.moreWifiUnlocked = true
                if (fragment.isViewStarted) {
                    fragment.updateScanResults()
                    fragment.showToast("已解锁更多附近WiFi")
                }
                Unit
            }
            // Each certificate is cast, so a certificate that is not X509 throws
            // ClassCastException.
            1 -> (target as Handshake).peerCertificates.map { it as X509Certificate }
            2 -> {
                // Show the hot-start splash when the app comes back from the background
                if (AdManager.isAdEnabled() && ActivityStack.topActivity() !is SplashActivity) {
                    // The !! throws if AppData has not set mmkv yet.
                    val mmkv = AppData.mmkv!!
                    // All three must hold: privacy accepted (false when the key is missing) and
                    // both hot splash switches on.
                    if (mmkv.decodeBool("privacy_agreement_accepted", false)
                        && AdManager.isAdSwitchOn("ad_splash_hot_double")
                        && AdManager.isAdSwitchOn("ad_splash_hot_single")
                    ) {
                        val context = target as App
                        val intent = Intent(context, SplashActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("type", "extra_from_background")
                        intent.putExtras(bundle)
                        // The context here is the application rather than an activity, and Android
                        // needs NEW_TASK to start an activity from a non-activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
                Unit
            }
            3 -> {
                (target as UninstallShortcutActivity).closePage()
                Unit
            }
            // Kinds 4 to 7 (okio/OkHttp internals under obfuscated names) are dropped.
            // Returns the captured value unchanged.
            8 -> target
            9 -> {
                (target as (Boolean) -> Any?).invoke(false)
                Unit
            }
            10 -> {
                (target as SplashCallback).invoke()
                Unit
            }
            // The last kind (an OkHttp Http2Connection internal under obfuscated names) is dropped.
            else -> Unit
        }
    }
}
