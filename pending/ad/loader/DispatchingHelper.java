package ad.loader;

import android.app.Activity;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import action.ActionHandler;

import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity;
import com.cyteno.lib_base.ad.activity.WebViewActivity;
import com.fenrizo.ads.gromore.GroMoreTaskRunnable;
import com.fenrizo.ads.gromore.RetryScheduler;

import common.ErrorReporter;
import common.SyncFlag;

import inputfield.AdCallbackHolder2;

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

import network.HttpException;

import request.BridgeRequest;

import ads.mediation.Cancelable;

import app.ads.core.AdResult;
import app.ads.core.AdType;
import validation.Validator;

/**
 * One object serves many callback interfaces. kind selects the behaviour only in the methods that
 * branch on it.
 */
public final class DispatchingHelper implements Cancelable, Interpolator, RetryScheduler, BiPredicate, ErrorReporter, AdCallbackHolder2, ActionHandler {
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
     * Kinds 15 to 22 each map to one container type. Any other kind, including the interpolation
     * kinds, yields an ArrayDeque.
     */
    @Override
    public Object create() {
        switch (this.kind) {
            case 15:
                return new SyncFlag(true);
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
                return new ArrayDeque();
        }
    }

    @Override
    public float getInterpolation(float progress) {
        // Kinds 5 to 10 each pick a curve, and any other kind uses the last one.
        switch (this.kind) {
            case 5:
                return Transition.fjWJDmy(progress);
            case 6:
                return Transition.pfKtNK(progress);
            case 7:
                return Transition.Eiwcsw(progress);
            case 8:
                return Transition.sFxInA(progress);
            case 9:
                return Transition.kkupeK(progress);
            case 10:
                return Transition.DLucnL(progress);
            default:
                return Transition.PTmzzfaQS(progress);
        }
    }

    /**
     * Ads are never shown over the web view, feedback or uninstall-shortcut screens.
     */
    public boolean canShowAd(Activity activity) {
        return !(activity instanceof WebViewActivity) && !(activity instanceof FeedbackActivity) && !(activity instanceof UninstallShortcutActivity);
    }

    /**
     * The context must be an AdType and the payload a String, or the casts throw
     * ClassCastException.
     */
    public AdResult validateAd(BridgeRequest bridgeRequest) {
        AdType adType = (AdType) bridgeRequest.context;
        String str = (String) bridgeRequest.payload;
        Pattern pattern = Validator.BUSINESS_KEY_PATTERN;
        return Validator.validate(adType, str);
    }

    /**
     * Retries while the retry count is 2 or less. Errors that are not HTTP count as code -1 and
     * are retried. For example, 503 or an IOException retries, and 404 stops.
     */
    @Override
    public boolean test(Object obj, Object obj2) {
        Integer retryTime = (Integer) obj;
        Throwable th = (Throwable) obj2;
        if (retryTime.intValue() > 2) {
            return false;
        }
        // Client errors (4xx) are not retried
        return (th instanceof HttpException ? ((HttpException) th).code : -1) < 400 || (th instanceof HttpException ? ((HttpException) th).code : -1) >= 500;
    }
}
