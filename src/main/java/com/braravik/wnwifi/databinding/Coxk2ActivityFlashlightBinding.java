/*
 * Binds the flashlight layout. inflate loads R.layout.coxk2_activity_flashlight and passes its top
 * view to bind, which requires eight child views by ID and keeps seven of them in final fields,
 * along with the ConstraintLayout root. Lookups run in a fixed order, and the first absent ID ends
 * the search with a NullPointerException carrying that ID's resource name. The binding holds no
 * state beyond these references.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk2ActivityFlashlightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFlashOff;

    @NonNull
    public final TextView btnFlashOn;

    @NonNull
    public final FrameLayout flashlightStage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlashlightOff;

    @NonNull
    public final ImageView ivFlashlightOn;

    @NonNull
    public final FrameLayout topBar;

    /**
     * Only assigns. Non-null arguments are the caller's responsibility, and bind guarantees them
     * by checking each lookup first.
     */
    public Coxk2ActivityFlashlightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFlashOff,
            @NonNull TextView btnFlashOn, @NonNull FrameLayout flashlightStage, @NonNull ImageView ivBack,
            @NonNull ImageView ivFlashlightOff, @NonNull ImageView ivFlashlightOn, @NonNull FrameLayout topBar) {
        this.rootView = rootView;
        this.btnFlashOff = btnFlashOff;
        this.btnFlashOn = btnFlashOn;
        this.flashlightStage = flashlightStage;
        this.ivBack = ivBack;
        this.ivFlashlightOff = ivFlashlightOff;
        this.ivFlashlightOn = ivFlashlightOn;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static Coxk2ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Coxk2ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own top view, which bind needs
        // for its ConstraintLayout cast, while still applying the parent's layout parameters when
        // a parent is given.
        View root = inflater.inflate(R.layout.coxk2_activity_flashlight, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Coxk2ActivityFlashlightBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still naming the missing view, so
        // the code after the block can report it.
        missingId: {
            id = R.id.btn_flash_off;
            TextView btnFlashOff = ViewBindings.findChildViewById(rootView, id);
            if (btnFlashOff == null) {
                break missingId;
            }

            id = R.id.btn_flash_on;
            TextView btnFlashOn = ViewBindings.findChildViewById(rootView, id);
            if (btnFlashOn == null) {
                break missingId;
            }

            // button_group must be present like the other views, but its reference is not passed
            // to the constructor. The binding therefore has no field for it, and this lookup acts
            // only as a presence check.
            id = R.id.button_group;
            LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = R.id.flashlight_stage;
            FrameLayout flashlightStage = ViewBindings.findChildViewById(rootView, id);
            if (flashlightStage == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_flashlight_off;
            ImageView ivFlashlightOff = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashlightOff == null) {
                break missingId;
            }

            id = R.id.iv_flashlight_on;
            ImageView ivFlashlightOn = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashlightOn == null) {
                break missingId;
            }

            id = R.id.top_bar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeeded. A top view that is not a
            // ConstraintLayout fails the cast with ClassCastException.
            return new Coxk2ActivityFlashlightBinding((ConstraintLayout) rootView, btnFlashOff, btnFlashOn,
                    flashlightStage, ivBack, ivFlashlightOff, ivFlashlightOn, topBar);
        }
        // getResourceName yields a package:id/entry name. For example, it ends in :id/top_bar when
        // every earlier view exists but top_bar does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
