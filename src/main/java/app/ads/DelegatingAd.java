/*
 * Fronts an AdDisplay that may not exist yet: a show request made before setDelegate is remembered
 * and replayed once the adapter arrives. All state is guarded by this object's monitor, while
 * adapter calls happen after the lock is released. Only the first delegate is kept; one supplied
 * later, or after destroy, is destroyed at once.
 */
package app.ads;

import app.ads.core.AdDisplay;

import android.app.Activity;
import android.view.ViewGroup;

public final class DelegatingAd implements AdDisplay {
    public AdDisplay delegate;
    public boolean destroyed;
    public Activity activity;
    public ViewGroup container;
    /**
     * Set when a show arrives with no delegate; a second early show overwrites activity and
     * container, so only the last request is replayed.
     */
    public boolean pending;

    @Override
    public boolean show(Activity activity) {
        return showInContainer(null, activity);
    }

    @Override
    public boolean showInContainer(ViewGroup container, Activity activity) {
        AdDisplay adapter;
        synchronized (this) {
            if (this.destroyed) {
                return false;
            }
            adapter = this.delegate;
            if (adapter == null) {
                // No delegate yet: remember the request and replay it once one is set.
                this.activity = activity;
                this.container = container;
                this.pending = true;
                // Reports success although nothing is shown yet; the replayed show's result is
                // discarded.
                return true;
            }
        }
        if (container != null) {
            return adapter.showInContainer(container, activity);
        }
        return adapter.show(activity);
    }

    @Override
    public void destroy() {
        AdDisplay adapterToDestroy = null;
        synchronized (this) {
            if (this.destroyed) {
                return;
            }
            // Marking destroyed first makes repeated destroy calls return early and blocks later
            // shows and setDelegate.
            this.destroyed = true;
            AdDisplay adapter = this.delegate;
            this.delegate = null;

            this.pending = false;
            this.activity = null;
            this.container = null;

            adapterToDestroy = adapter;
        }

        // The adapter is destroyed outside the lock, so its own code never runs while this monitor
        // is held.
        if (adapterToDestroy != null) {
            adapterToDestroy.destroy();
        }
    }

    @Override
    public boolean isReady() {
        AdDisplay adapter;
        synchronized (this) {
            if (this.destroyed) {
                // After destroy, no adapter is held, so this reports false.
                return false;
            }
            adapter = this.delegate;
        }
        // Before setDelegate this is false, since no adapter is held yet.
        return adapter != null && adapter.isReady();
    }

    public void setDelegate(AdDisplay delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }

        AdDisplay delegateToUse = delegate;
        boolean pendingToUse;
        boolean destroyedNow;
        Activity activityToUse;
        ViewGroup containerToUse;

        synchronized (this) {
            // A delegate arriving after another was set, or after destroy, is not adopted and is
            // destroyed below instead.
            if (this.delegate != null || this.destroyed) {
                destroyedNow = true;
                pendingToUse = false;
                activityToUse = null;
                containerToUse = null;
            } else {
                destroyedNow = false;
                this.delegate = delegateToUse;
                pendingToUse = this.pending;
                activityToUse = this.activity;
                containerToUse = this.container;
                this.pending = false;
                this.activity = null;
                this.container = null;
            }
        }

        if (destroyedNow) {
            if (delegate != null) {
                delegate.destroy();
            }
            return;
        }

        // Replays the remembered request: a null container takes the plain show path, as
        // show(activity) itself does.
        if (pendingToUse) {
            if (containerToUse != null) {
                delegate.showInContainer(containerToUse, activityToUse);
            } else {
                delegate.show(activityToUse);
            }
        }
    }
}
