/*
 * Keeps loosely typed references set by one of two constructors and forwards RequestPolicy
 * callbacks to GroMoreSdk's feedback helper for logging.
 */
package ad.loader;

import ad.compliance.AdBridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.PermissionRequest;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RequestPolicy;

import java.util.List;

public final class SplashTimerManager {
    public final Object lock;

    public Object source;

    public Object handler;

    public Object current;

    public SplashTimerManager(ad.callback.AdCallbackBase delegate) {
        // lock holds the passed delegate and current gets a new AdCallbackBase built with 17,
        // while source and handler stay null.
        this.current = new ad.callback.AdCallbackBase(17);
        this.lock = delegate;
    }

    public SplashTimerManager(WebViewActivity from, String task, String id, String jsonString) {
        this.current = from;
        this.source = task;
        this.lock = id;
        this.handler = jsonString;
    }

    /** The reward load callback's name for {@link #addCallback}. */
    public void onPaidEvent(RequestPolicy callback) {
        // Has the same effect as addCallback, since both reach
        // GroMoreSdk.feedbackHelper.logAdCallback.
        addCallback(callback);
    }

    public void addCallback(RequestPolicy callback) {
        GroMoreSdk.feedbackHelper.logAdCallback(callback);
    }
}
