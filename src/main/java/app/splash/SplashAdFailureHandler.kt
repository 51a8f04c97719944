/*
 * Logs a failed splash ad load and returns EmptyResult, acting as the failure callback handed to
 * the ad manager. caseIndex is fixed at construction and names which attempt failed: the first or
 * second ad, on a cold or hot start. The log line carries the AdResult's code and message and is
 * written only while DebugConfig.isDebug is true, so release builds return the same value without
 * output.
 */
package app.splash

import app.ads.core.AdResult
import common.EmptyResult
import config.DebugConfig
import logging.Logger

class SplashAdFailureHandler(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * caseIndex picks the behaviour: 0 to 3 log a splash ad failure, and any other index reports
     * whether arg is null.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            // The nullable cast lets a null result through, so the message then shows null for
            // both code and message.
            val result = arg as AdResult?
            val message = "第一次开屏广告加载失败..\nSplash ad failed: ${result?.code}, ${result?.message}"
            if (DebugConfig.isDebug) {
                Logger.instance.debug(null, message)
            }
            EmptyResult.instance
        }
        1 -> {
            val result = arg as AdResult?
            val message = "第一次热启动开屏广告加载失败..\nSplash ad failed: ${result?.code}, ${result?.message}"
            if (DebugConfig.isDebug) {
                Logger.instance.debug(null, message)
            }
            EmptyResult.instance
        }
        2 -> {
            val result = arg as AdResult?
            val message = "第二次开屏广告加载失败..\nSplash ad failed: ${result?.code}, ${result?.message}"
            if (DebugConfig.isDebug) {
                Logger.instance.debug(null, message)
            }
            EmptyResult.instance
        }
        3 -> {
            val result = arg as AdResult?
            val message = "第二次热启动开屏广告加载失败..\nSplash ad failed: ${result?.code}, ${result?.message}"
            if (DebugConfig.isDebug) {
                Logger.instance.debug(null, message)
            }
            EmptyResult.instance
        }
        else -> arg == null
    }
}
