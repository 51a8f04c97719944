// Stand-in for the GroMore/Pangle express (banner) ad (obfuscated SDK name com.lorradex.kwh.c).
package com.lorradex.kwh;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.util2.CloseActionListener;

public class c {
    /** Events of the express view. */
    public interface ExpressAdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }

    private final Context context;
    private final MediationManager mediationManager = new MediationManager();
    private ExpressAdInteractionListener listener;
    public CloseActionListener dislikeCallback;
    private View view;
    public boolean destroyed;

    public c(Context context) {
        this.context = context;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, CloseActionListener callback) {
        this.dislikeCallback = callback;
    }

    /** The placeholder view; attaching it to a window reports exposure, a tap reports a click. */
    public View getExpressAdView() {
        if (view == null) {
            view = Placeholder.create(context, () -> {
                if (listener != null) listener.onAdClicked();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public void destroy() {
        destroyed = true;
        Placeholder.detach(view);
        view = null;
    }
}
