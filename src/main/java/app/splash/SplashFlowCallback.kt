/*
 * Runs the splash screen's two-ad sequence as a chain of callbacks. Each step loads an ad through
 * AdvancedAdManager and passes a new SplashFlowCallback for the next step plus a
 * SplashAdFailureHandler for logging. Case 0 chooses the cold or hot chain from the intent's type
 * extra and animates progress from 0 to 50. Cases 1 and 2 move progress to 50 and load the second
 * ad, and cases 3 and 4 set it to 100 and finish the splash.
 */
package app.splash

import app.ads2.AdvancedAdManager
import com.braravik.wnwifi.splash.SplashActivity
import common.EmptyResult

class SplashFlowCallback(
    @JvmField val activity: SplashActivity,
    @JvmField val caseIndex: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // A launch from background takes the hot chain 0, 2, 4 with failure cases 1 and 3,
                // and any other launch takes the cold chain 0, 1, 3 with failure cases 0 and 2.
                if (activity.intent.getStringExtra("type") == "extra_from_background") {
                    activity.getSplash(0, 50)
                    AdvancedAdManager.loadOnActivity(
                        "ad_splash_hot_double",
                        activity,
                        SplashFlowCallback(activity, 2),
                        SplashAdFailureHandler(1),
                    )
                } else {
                    activity.getSplash(0, 50)
                    AdvancedAdManager.loadOnActivity(
                        "ad_splash_double",
                        activity,
                        SplashFlowCallback(activity, 1),
                        SplashAdFailureHandler(0),
                    )
                }
            }
            1 -> {
                activity.jumpToProgress(50)
                activity.getSplash(50, 100)
                AdvancedAdManager.loadOnActivity(
                    "ad_splash_single",
                    activity,
                    SplashFlowCallback(activity, 3),
                    SplashAdFailureHandler(2),
                )
            }
            2 -> {
                activity.jumpToProgress(50)
                activity.getSplash(50, 100)
                AdvancedAdManager.loadOnActivity(
                    "ad_splash_hot_single",
                    activity,
                    SplashFlowCallback(activity, 4),
                    SplashAdFailureHandler(3),
                )
            }
            3 -> {
                activity.jumpToProgress(100)
                activity.onSplashFinished()
            }
            4 -> {
                activity.jumpToProgress(100)
                activity.onSplashFinished()
            }
            else -> activity.finishAffinity()
        }
        // Every case returns EmptyResult, including the finishAffinity fallback for an unknown
        // index.
        return EmptyResult.instance
    }
}
