package ad.dialog

import android.app.Activity
import android.app.Dialog
import app.ads.core.AdSwitchConfig
import java.lang.ref.WeakReference

/**
 * Shared state of the ad dialog: the current ad-switch config, how many times it was counted,
 * whether a load is running, the pending request and the dialog on screen. activityRef is the
 * activity the feedback form falls back to (AdRequestHolder.showFeedback); nothing in the app sets it.
 */
object AdDialogState {
    @JvmStatic
    var currentConfig: AdSwitchConfig? = null

    @JvmStatic
    var count: Int = 0

    @JvmStatic
    var loading: Boolean = false

    @JvmStatic
    var pending: Any? = null

    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    var showing: Boolean = false

    @JvmStatic
    var activityRef: WeakReference<Activity?> = WeakReference(null)
}
