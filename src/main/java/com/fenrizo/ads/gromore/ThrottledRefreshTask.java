/*
 * Runnable with two modes over a shared AppStateMonitor. Mode 0 clears the pending flag, stamps
 * lastCheckTime and dispatches "network". Any other mode throttles network checks to one per 5
 * seconds, either dispatching at once or scheduling monitor.reconnectTask for the remaining time.
 * Shared fields are read and written only under monitor.lock.
 */
package com.fenrizo.ads.gromore;

import android.os.Handler;
import android.os.SystemClock;

public final class ThrottledRefreshTask implements Runnable {
    public final int mode;
    public final AppStateMonitor target;

    public ThrottledRefreshTask(AppStateMonitor target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Updating the flag and timestamp together under the lock keeps a concurrent
                // throttle check from seeing one without the other.
                synchronized (this.target.lock) {
                    this.target.networkCallbackPending = false; // 延迟任务开始执行，清除等待标记

                    long now = SystemClock.elapsedRealtime();
                    this.target.lastCheckTime = now;
                }

                // Dispatch runs outside the lock so listeners are not called while it is held.
                this.target.dispatchCurrent("network");
                break;
            }
            default: {
                AppStateMonitor monitor = this.target;

                long now = SystemClock.elapsedRealtime();

                Handler localHandler;
                long delay;

                synchronized (monitor.lock) {
                    localHandler = monitor.handler;
                    // 距上次检查不足 5 秒时节流
                    if ((monitor.lastCheckTime > 0 && now - monitor.lastCheckTime < 5000L)) {
                        // Returning here keeps bursts of calls from posting more than one delayed
                        // task.
                        if (monitor.networkCallbackPending) return;  // 已有任务等待

                        // 计算需要等待的时间
                        delay = 5000L - (now - monitor.lastCheckTime);
                        monitor.networkCallbackPending = true;
                    } else {
                        // 可以立即执行
                        delay = 0;
                        monitor.lastCheckTime = now;
                        // 清除等待标记
                        monitor.networkCallbackPending = false;
                    }
                }


                // The handler is copied under the lock, then posting and dispatching happen after
                // the lock is released.
                if (localHandler != null && delay > 0) {
                    // 延迟执行
                    localHandler.postDelayed(monitor.reconnectTask, delay);
                } else if (delay == 0) {
                    monitor.dispatchCurrent("network");
                }
                break;
            }

        }
    }
}
