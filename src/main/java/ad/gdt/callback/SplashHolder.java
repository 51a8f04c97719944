package ad.gdt.callback;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import app.bridge.BridgeCallbackHandler;
import args.ArgumentReader;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/**
 * One GDT splash load for GroMore. It hears the splash itself: a loaded splash gets its view and is
 * reported to request; every other event goes through GdtAdCallback kind 7. GroMore shows it with
 * 8159 and the container under 8067 (DispatchTask 6), where showSplash puts the splash view.
 */
public final class SplashHolder extends BridgeCallbackHandler implements SplashADListener {
    public final MediationAdAdapter request;
    public final GdtAdCallback events = new GdtAdCallback(7, this);
    public SplashAD ad;
    public View splashView;
    public Context context;

    public SplashHolder(AdVideoOptions options, Function bridge, MediationAdAdapter request) {
        super(options, bridge);
        this.request = request;
    }

    public void load(Context context) {
        this.context = context;
        ad = new SplashAD(context, ((AdVideoOptions) delegateObject).getUrl(), this);
        ad.fetchAdOnly();
    }

    public void showSplash(ViewGroup container) {
        if (splashView.getParent() instanceof ViewGroup) ((ViewGroup) splashView.getParent()).removeView(splashView);
        container.addView(splashView, -1, -1);
        ad.showAd((ViewGroup) splashView);
    }

    /** The request id of the loaded splash, or null. */
    public Object resolveStatus() {
        try {
            Object requestId = ad != null ? ad.getExtraInfo().get("request_id") : null;
            return requestId != null ? requestId.toString() : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 8121) return isReadyStatusForProto2(ad != null && ad.isValid() && !request.hasNotifyFail() ? 2 : 4, arguments, typ);
        if (fn == 8159) ThreadHelper.execute(new DispatchTask(6, this, ArgumentReader.read(arguments.get(8067), ViewGroup.class, null)));
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        splashView = new FrameLayout(context);
        // The bid is set before success, as for the other GDT ads.
        if (request.isClientBidding()) sendDoubleValue(Math.max(ad.getECPM(), 0));
        request.notifyAdSuccess(this, callbackFunction);
    }

    @Override
    public void onNoAD(AdError error) {
        events.onNoAD(error);
    }

    @Override
    public void onADPresent() {
        events.onADPresent();
    }

    @Override
    public void onADExposure() {
        events.onADExposure();
    }

    @Override
    public void onADClicked() {
        events.onADClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        events.onADTick(millisUntilFinished);
    }

    @Override
    public void onADDismissed() {
        events.onADDismissed();
    }
}
