/*
 * Binds the tools screen layout, R.layout.coxk2_fragment_tools, exposing its FrameLayout root and
 * four FrameLayout cards. inflate passes the inflated top view to bind, which looks up eight IDs
 * in order. The four cards are stored, while the header image, the tools panel and the two
 * flashlight text views must exist but are not kept. Any absent ID stops bind with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk2FragmentToolsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout cardCalculator;

    @NonNull
    public final FrameLayout cardFlashlight;

    @NonNull
    public final FrameLayout cardProtractor;

    @NonNull
    public final FrameLayout cardRuler;

    /**
     * Assigns without checks; the card arguments come from bind, which has already confirmed each
     * one is non-null.
     */
    public Coxk2FragmentToolsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardCalculator,
            @NonNull FrameLayout cardFlashlight, @NonNull FrameLayout cardProtractor,
            @NonNull FrameLayout cardRuler) {
        this.rootView = rootView;
        this.cardCalculator = cardCalculator;
        this.cardFlashlight = cardFlashlight;
        this.cardProtractor = cardProtractor;
        this.cardRuler = cardRuler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static Coxk2FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Coxk2FragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own FrameLayout, which bind
        // casts. Attaching needs a non-null parent, or addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.coxk2_fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Coxk2FragmentToolsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_calculator;
            FrameLayout cardCalculator = ViewBindings.findChildViewById(rootView, id);
            if (cardCalculator == null) {
                break missingId;
            }

            id = R.id.card_flashlight;
            FrameLayout cardFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (cardFlashlight == null) {
                break missingId;
            }

            id = R.id.card_protractor;
            FrameLayout cardProtractor = ViewBindings.findChildViewById(rootView, id);
            if (cardProtractor == null) {
                break missingId;
            }

            id = R.id.card_ruler;
            FrameLayout cardRuler = ViewBindings.findChildViewById(rootView, id);
            if (cardRuler == null) {
                break missingId;
            }

            // From here on, the views looked up are required but not passed to the constructor. A
            // missing header, panel or flashlight text fails bind exactly like a missing card.
            id = R.id.iv_tools_header;
            ImageView ivToolsHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivToolsHeader == null) {
                break missingId;
            }

            id = R.id.tools_panel;
            LinearLayout toolsPanel = ViewBindings.findChildViewById(rootView, id);
            if (toolsPanel == null) {
                break missingId;
            }

            id = R.id.tv_flashlight_desc;
            TextView tvFlashlightDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashlightDesc == null) {
                break missingId;
            }

            id = R.id.tv_flashlight_title;
            TextView tvFlashlightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashlightTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast fails with
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new Coxk2FragmentToolsBinding((FrameLayout) rootView, cardCalculator, cardFlashlight,
                    cardProtractor, cardRuler);
        }
        // id holds the first ID not found. For example, with all four cards and iv_tools_header
        // present but tools_panel absent, the message names :id/tools_panel, and the two
        // flashlight text views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
