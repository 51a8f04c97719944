/*
 * View binding for the popup_privacy_agreement layout. bind requires four text views (agree,
 * content, disagree and title) to be present, yet the returned object holds only the LinearLayout
 * root. Code that needs those texts has to find them again from getRoot. A missing child stops
 * binding with a NullPointerException naming its id.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class PopupPrivacyAgreementBinding implements ViewBinding {
    /**
     * The root is the only stored view; all four required children are checked in bind and then
     * discarded.
     */
    @NonNull
    public final LinearLayout rootView;

    public PopupPrivacyAgreementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the parent's layout params still apply. It is
        // added to the parent by hand only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPrivacyAgreementBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order agree, content, disagree, title. The first absent view
        // breaks out of this block with its id kept in id.
        missingId:
        {
            id = R.id.tv_dialog_agree;
            TextView tvDialogAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogAgree == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_disagree;
            TextView tvDialogDisagree = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDisagree == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four lookups pass. Any other root
            // type throws ClassCastException here.
            return new PopupPrivacyAgreementBinding((LinearLayout) rootView);
        }
        // getResourceName gives the package:type/name form of the failed id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
