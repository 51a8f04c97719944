/*
 * Animates the splash progress bar in a suspend loop, with one delay per step.
 */
package app.splash

import com.braravik.wnwifi.splash.SplashActivity
import concurrent.ResultFactory

/**
 * 启动页进度条动画。
 * 分 [steps] 步从 [startProgress] 推进到 [endProgress]，每步之间等待 [SplashActivity.stepDelayMs]。
 */
suspend fun SplashActivity.animateSplashProgress(
    steps: Int,
    endProgress: Int,
    startProgress: Int,
) {
    for (step in 0 until steps) {
        // Multiplying before dividing spreads the integer steps evenly: 4 steps from 0 to 50 give
        // 12, 25, 37, 50.
        val progress =
            startProgress + (step + 1) * (endProgress - startProgress) / steps
        binding.initialProgressBar.progress = progress
        ResultFactory.delay(stepDelayMs)
    }
    // This sets endProgress even when steps is zero or negative and the loop never runs.
    binding.initialProgressBar.progress = endProgress
}
