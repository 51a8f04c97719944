/*
 * Lifecycle callback that, while enabled, puts an ad label and a close button over the decor view
 * of a resumed activity it follows. It also wraps that activity's window callback in an
 * InterstitialWindowCallback so window input reaches this object first. It ignores the
 * constructing activity's own class and accepts only activities in the package of the first one it
 * followed. At most one activity carries the overlay, because building a new overlay first runs
 * removeOverlay. FullScreenAdLoader.releaseOverlay unregisters an enabled instance, disables it
 * and tears the overlay down.
 */
package ad.loader;

import app.wifi.ui.MultiActionClickListener;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CloseButtonOverlay implements Application.ActivityLifecycleCallbacks {
    public final Application application;

    /**
     * Activity that currently carries the overlay, or null when none is shown. It is set only
     * after both views have been added.
     */
    public Activity currentActivity;

    /**
     * Class name of the constructing activity. Resumes of that exact class are skipped entirely.
     */
    public final String activityName;

    /**
     * Full class name of the first activity that passed the filter. Later activities must have the
     * same text before the last dot.
     */
    public String rootPackage;

    /**
     * While false, onActivityResumed does nothing, so no new overlay appears.
     */
    public boolean enabled;

    public TextView closeButton;
    public TextView adLabel;
    public boolean swipeLogged;

    public final DelegatingListener closeListener;

    /**
     * The interceptor is the callback installed on currentActivity's window, and originalCallback
     * is the callback it replaced.
     */
    public InterstitialWindowCallback interceptor;
    public Window.Callback originalCallback;

    public float downX;

    public boolean consumingTouch;

    public final int touchSlop;

    public float downY;

    /**
     * Every field taken from the activity falls back to null or 0 when activity is null, so
     * construction does not throw. A null activityName then equals no class name.
     */
    public CloseButtonOverlay(Activity activity, DelegatingListener closeListener) {
        Application app;
        if (activity != null) {
            app = activity.getApplication();
        } else {
            app = null;
        }
        this.application = app;
        String name;
        if (activity != null) {
            name = activity.getClass().getName();
        } else {
            name = null;
        }
        activityName = name;
        this.closeListener = closeListener;
        int touchSlop;
        if (activity != null) {
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        } else {
            touchSlop = 0;
        }
        this.touchSlop = touchSlop;
    }

    /**
     * Every step checks for null first, so this can run when no overlay is shown or run twice in a
     * row.
     */
    public final void removeOverlay() {
        // The saved callback goes back only if the window still holds this interceptor. A callback
        // that other code installed later is left in place.
        if (this.currentActivity != null &&
                this.currentActivity.getWindow() != null &&
                this.currentActivity.getWindow().getCallback() == this.interceptor) {
            this.currentActivity.getWindow().setCallback(this.originalCallback);
        }

        // Both references are dropped even when the window callback was not restored.
        this.originalCallback = null;
        this.interceptor = null;
        ViewGroup buttonParent;
        if (this.closeButton != null &&
                this.closeButton.getParent() instanceof ViewGroup) {
            buttonParent = (ViewGroup)this.closeButton.getParent();
        } else {
            buttonParent = null;
        }

        if (buttonParent != null && this.closeButton != null) {
            buttonParent.removeView(this.closeButton);
        }

        ViewGroup labelParent;
        if (this.adLabel != null &&
                this.adLabel.getParent() instanceof ViewGroup) {
            labelParent = (ViewGroup)this.adLabel.getParent();
        } else {
            labelParent = null;
        }

        if (labelParent != null && this.adLabel != null) {
            labelParent.removeView(this.adLabel);
        }

        // Once currentActivity is null, the next resume of any followed activity, the same one
        // included, builds a fresh overlay.
        this.closeButton = null;
        this.adLabel = null;
        this.currentActivity = null;
        this.consumingTouch = false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the destruction of the overlay's own activity tears it down. Other activities being
        // destroyed leave it in place.
        if (activity == this.currentActivity) {
            this.removeOverlay();
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (this.enabled && activity != null) {
            String name = activity.getClass().getName();
            String pkg = this.rootPackage;
            if (!name.equals(this.activityName)) {
                // Only follow activities that share the package of the first one seen.
                if (pkg != null && !pkg.equals(name)) {
                    // Example: with root "a.b.Main", a resume of "a.b.Other" gives parents "a.b"
                    // and "a.b" and is followed, while "a.c.Other" gives "a.c" and returns.
                    int k = pkg.lastIndexOf('.');
                    String rootParent;
                    if (k > 0) {
                        rootParent = pkg.substring(0, k);
                    } else {
                        rootParent = "";
                    }

                    // A root name with no dot, or with its only dot at index 0, gives an empty
                    // parent. Every other class is then rejected.
                    if (rootParent.isEmpty()) {
                        return;
                    }

                    k = name.lastIndexOf('.');
                    String thisParent;
                    if (k > 0) {
                        thisParent = name.substring(0, k);
                    } else {
                        thisParent = "";
                    }

                    if (!rootParent.equals(thisParent)) {
                        return;
                    }
                }

                // Only the first followed activity fixes the root, and later ones never replace
                // it.
                if (this.rootPackage == null) {
                    this.rootPackage = name;
                }

                // A resume of the activity that already carries the overlay changes nothing, so
                // the views are never added twice.
                if (activity != this.currentActivity) {
                    // A finishing activity gets no overlay. The overlay on the previous activity
                    // is kept because this return comes before removeOverlay.
                    if (activity.isFinishing()) {
                        return;
                    }

                    // The old overlay is removed before the new one is built. If the decor view
                    // turns out not to be a ViewGroup, no overlay remains at all.
                    this.removeOverlay();
                    View decorView;
                    if (activity.getWindow() != null) {
                        decorView = activity.getWindow().getDecorView();
                    } else {
                        decorView = null;
                    }

                    if (decorView instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup)decorView;
                        int k;
                        TextView btn = new TextView(activity);
                        btn.setText("\u5173\u95ed");
                        btn.setTextColor(Color.WHITE);
                        btn.setTextSize(14.0F);
                        btn.setGravity(Gravity.CENTER);
                        btn.setContentDescription("\u5173\u95ed\u5e7f\u544a");
                        btn.setClickable(true);
                        btn.setFocusable(true);
                        // Sizes are given in dp and scaled by the display density. For example,
                        // density 2.0 gives 28 px side padding, a 128 px minimum width and a 96 px
                        // minimum height.
                        k = Math.round(14.0F * activity.getResources().getDisplayMetrics().density);
                        btn.setPadding(k, 0, k, 0);
                        k = Math.round(64.0F * activity.getResources().getDisplayMetrics().density);
                        btn.setMinWidth(k);
                        k = Math.round(48.0F * activity.getResources().getDisplayMetrics().density);
                        btn.setMinHeight(k);
                        GradientDrawable buttonBackground = new GradientDrawable();
                        buttonBackground.setColor(Color.rgb(183, 28, 28));
                        buttonBackground.setCornerRadius(12.0F);
                        buttonBackground.setStroke(2, Color.WHITE);
                        btn.setBackground(buttonBackground);
                        btn.setOnClickListener(new MultiActionClickListener(1, this, activity));
                        TextView adLbl = new TextView(activity);
                        adLbl.setText("\u5e7f\u544a");
                        adLbl.setTextColor(Color.WHITE);
                        adLbl.setTextSize(11.0F);
                        adLbl.setGravity(Gravity.CENTER);
                        k = Math.round(6.0F * activity.getResources().getDisplayMetrics().density);
                        int padY = Math.round(2.0F * activity.getResources().getDisplayMetrics().density);
                        adLbl.setPadding(k, padY, k, padY);
                        GradientDrawable labelBackground = new GradientDrawable();
                        labelBackground.setColor(-1728053248);
                        labelBackground.setCornerRadius(8.0F);
                        adLbl.setBackground(labelBackground);
                        // The label only marks the content and takes no clicks.
                        adLbl.setClickable(false);

                        try {
                            // Both views wrap their content. The label gets 12 dp top and left
                            // margins, the button a 32 dp top margin and a 12 dp right margin, and
                            // each is placed by its own gravity flags.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 8388659);
                            k = Math.round(12.0F * activity.getResources().getDisplayMetrics().density);
                            params.topMargin = k;
                            params.leftMargin = k;
                            vg.addView(adLbl, params);
                            params = new FrameLayout.LayoutParams(-2, -2, 8388661);
                            k = Math.round(32.0F * activity.getResources().getDisplayMetrics().density);
                            params.topMargin = k;
                            k = Math.round(12.0F * activity.getResources().getDisplayMetrics().density);
                            params.rightMargin = k;
                            vg.addView(btn, params);
                            // Both views are raised above the content already in the decor view.
                            // Because the button is raised last, it sits on top.
                            adLbl.bringToFront();
                            btn.bringToFront();
                            // These fields are set only after both adds succeed. A failed add
                            // leaves currentActivity null, so a later resume tries again.
                            this.currentActivity = activity;
                            this.closeButton = btn;
                            this.adLabel = adLbl;
                            Window w = activity.getWindow();
                            if (w != null) {
                                // Wrap the window callback so input can be intercepted while the overlay is shown.
                                Window.Callback previousCallback = w.getCallback();
                                // This is kept so removeOverlay can put it back, as long as the
                                // interceptor built on it is still installed.
                                this.originalCallback = previousCallback;
                                this.interceptor = new InterstitialWindowCallback(this, previousCallback);
                                w.setCallback(this.interceptor);
                            }

                            Log.i("AdCompliance", "interstitial_close_control_shown");
                        } catch (Throwable e) {
                            // Removing a view that was never added does nothing, so both removals
                            // are safe whichever add failed.
                            vg.removeView(btn);
                            vg.removeView(adLbl);
                            return;
                        }

                        return;
                    }
                }
            }

        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
