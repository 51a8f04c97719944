/*
 * View binding for the activity_uninstall_shortcut layout, which has a FrameLayout root. inflate
 * builds the tree and passes it to bind. bind checks the icon, the cancel and confirm texts, the
 * content block and the splash ad container in that order, then returns typed references to them.
 * The first missing child ends binding with a NullPointerException naming its resource id.
 */
package com.cyteno.lib_base.databinding;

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

public final class ActivityUninstallShortcutBinding implements ViewBinding {
    /**
     * rootFrame and rootLayout are both set from the same root view in bind, so either one reaches
     * the whole layout.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView uninstallCancel;
    @NonNull
    public final TextView uninstallConfirm;
    @NonNull
    public final LinearLayout uninstallContent;
    @NonNull
    public final FrameLayout uninstallSplashAdContainer;

    /**
     * The parameter order here differs from the field order: rootLayout comes after
     * uninstallContent. Any caller must pass arguments by position to match this signature.
     */
    public ActivityUninstallShortcutBinding(@NonNull FrameLayout rootFrame,
                                             @NonNull ImageView ivIcon,
                                             @NonNull TextView uninstallCancel, @NonNull TextView uninstallConfirm,
                                             @NonNull LinearLayout uninstallContent,
                                             @NonNull FrameLayout rootLayout,
                                             @NonNull FrameLayout uninstallSplashAdContainer) {
        this.rootFrame = rootFrame;
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.uninstallCancel = uninstallCancel;
        this.uninstallConfirm = uninstallConfirm;
        this.uninstallContent = uninstallContent;
        this.uninstallSplashAdContainer = uninstallSplashAdContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ActivityUninstallShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUninstallShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params. When attachToParent is
        // true, a null parent fails at the addView call.
        View root = inflater.inflate(R.layout.activity_uninstall_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUninstallShortcutBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup returns null, the break leaves this block with id set to the failed
        // lookup. The lines after the block report that id.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.uninstallCancel;
            TextView uninstallCancel = ViewBindings.findChildViewById(rootView, id);
            if (uninstallCancel == null) {
                break missingId;
            }

            id = R.id.uninstallConfirm;
            TextView uninstallConfirm = ViewBindings.findChildViewById(rootView, id);
            if (uninstallConfirm == null) {
                break missingId;
            }

            id = R.id.uninstallContent;
            LinearLayout uninstallContent = ViewBindings.findChildViewById(rootView, id);
            if (uninstallContent == null) {
                break missingId;
            }

            // This cast happens after four lookups have succeeded. A non-FrameLayout root
            // therefore throws ClassCastException only once those four children have been found.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.uninstallSplashAdContainer;
            FrameLayout uninstallSplashAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (uninstallSplashAdContainer == null) {
                break missingId;
            }

            // rootView is passed twice, as rootFrame and as rootLayout, so the two fields always
            // refer to the same view.
            return new ActivityUninstallShortcutBinding((FrameLayout) rootView, ivIcon,
                    uninstallCancel, uninstallConfirm, uninstallContent, rootLayout, uninstallSplashAdContainer);
        }
        // Reached only through a break, with id holding the first id whose view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
