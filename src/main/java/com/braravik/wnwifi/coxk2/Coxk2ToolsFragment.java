/*
 * Builds a tools screen whose four cards each get a ToolsNavClickListener, created with this
 * fragment and a tool index. startTargetActivity opens a given activity class through an explicit
 * Intent. It does nothing when the fragment has no Context.
 */
package com.braravik.wnwifi.coxk2;

import app.tools.nav.ToolsNavClickListener;

import android.content.Context;
import android.content.Intent;

import com.braravik.wnwifi.databinding.Coxk2FragmentToolsBinding;
import com.cyteno.lib_base.base.BaseFragment;

public final class Coxk2ToolsFragment extends BaseFragment<Coxk2FragmentToolsBinding> {

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // The integer picks which tool the shared listener opens: 0 ruler, 1 protractor, 2
        // calculator, 3 flashlight.
        getBinding().cardRuler.setOnClickListener(new ToolsNavClickListener(this, 0));
        getBinding().cardProtractor.setOnClickListener(new ToolsNavClickListener(this, 1));
        getBinding().cardCalculator.setOnClickListener(new ToolsNavClickListener(this, 2));
        getBinding().cardFlashlight.setOnClickListener(new ToolsNavClickListener(this, 3));
    }

    @Override
    public final void observeData() {

    }

    @Override
    public final void setListeners() {

    }

    /**
     * getContext() returns null while the fragment is not attached to a host. The early return
     * keeps a late call from building an Intent with no Context.
     */
    public final void startTargetActivity(Class<?> cls) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        startActivity(new Intent(context, cls));
    }
}
