/*
 * Implements several callback interfaces on one class whose behaviour varies with the kind given
 * at construction, though only create() reads it. canShowAd keeps ads off three app-internal
 * activities. validateAd unpacks a BridgeRequest into an ad type and business key for AdValidator.
 * test decides whether a failed network call is retried, and schedule and cancel have empty
 * bodies.
 */
package ad.loader;

import android.app.Activity;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import listener.Channel;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;
import com.fenrizo.ads.gromore.GroMoreTaskRunnable;
import com.fenrizo.ads.gromore.RetryScheduler;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Pattern;

import retrofit2.HttpException;

import bridge.BridgeRequest;

import ads.mediation.Cancelable;

import app.ads.core.AdResult;
import app.ads.core.AdType;
import app.ads.core.AdValidator;

public final class DispatchingHelper implements Cancelable, RetryScheduler, BiPredicate, Channel {
    /**
     * Chooses the container built by create(); no other method here looks at it.
     */
    public final int kind;

    public DispatchingHelper(int i) {
        this.kind = i;
    }

    @Override
    public void schedule(GroMoreTaskRunnable groMoreTaskRunnable, long j) {
    }

    @Override
    public void cancel() {
    }

    /**
     * Kinds 16 to 22 each map to one container type. Any other kind, including the interpolation
     * kinds, yields an ArrayDeque.
     */
    public Object create() {
        switch (this.kind) {
            case 16:
                return new LinkedHashMap();
            case 17:
                return new TreeMap();
            case 18:
                return new ConcurrentHashMap();
            case 19:
                return new ConcurrentSkipListMap();
            case 20:
                return new ArrayList();
            case 21:
                return new LinkedHashSet();
            case 22:
                return new TreeSet();
            default:
                // For example, kind 0 or kind 23 both end up here and return an empty ArrayDeque.
                return new ArrayDeque();
        }
    }

    /**
     * Returns false for WebViewActivity, FeedbackActivity and UninstallShortcutActivity, so no ad
     * is shown over them; any other activity, and null, gives true because instanceof is false for
     * null.
     */
    public boolean canShowAd(Activity activity) {
        return !(activity instanceof WebViewActivity) && !(activity instanceof FeedbackActivity) && !(activity instanceof UninstallShortcutActivity);
    }

    public AdResult validateAd(BridgeRequest bridgeRequest) {
        // The request's context must hold an AdType and its payload a String, or these casts throw
        // ClassCastException.
        AdType adType = (AdType) bridgeRequest.context;
        String str = (String) bridgeRequest.payload;
        Pattern pattern = AdValidator.BUSINESS_KEY_PATTERN;
        return AdValidator.validate(adType, str);
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        // obj is the retry count and obj2 the failure that ended the last attempt.
        Integer retryTime = (Integer) obj;
        Throwable th = (Throwable) obj2;
        // Counts above 2 stop retrying, so only counts 0, 1 and 2 can retry. Example: count 3
        // gives false for any error; count 1 with HTTP 404 gives false, with HTTP 503 true, and a
        // non-HTTP error maps to code -1, which is below 400, so it is retried.
        if (retryTime.intValue() > 2) {
            return false;
        }
        // Client errors (4xx) are not retried
        return (th instanceof HttpException ? ((HttpException) th).code() : -1) < 400 || (th instanceof HttpException ? ((HttpException) th).code() : -1) >= 500;
    }
}
