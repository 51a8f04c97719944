/*
 * Forwards platform Fragment lifecycle callbacks to an optional BarLifecycleDelegate held in
 * usVkSpP. Activity creation, configuration changes and resume each call one delegate method. View
 * destruction releases the delegate and clears the field, so later callbacks only run super.
 */
package com.gyf.immersionbar;

import delegate.BarLifecycleDelegate;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

public final class SEBMZpnd_2 extends Fragment {
    public BarLifecycleDelegate usVkSpP;

    public SEBMZpnd_2() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // usVkSpP must be assigned from outside before these callbacks matter; while it is null,
        // every callback only calls super.
        if (usVkSpP != null) {
            Configuration newConfig = getResources().getConfiguration();
            usVkSpP.clearNavigationBar();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (usVkSpP != null) {
            usVkSpP.restoreStatusBar();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (usVkSpP != null) {
            usVkSpP.release();
            // Clearing the field after release means release runs at most once per assigned
            // delegate.
            usVkSpP = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (usVkSpP != null) {
            usVkSpP.applyImmersion();
        }
    }

    public SEBMZpnd_2(int i) {
    }
}
