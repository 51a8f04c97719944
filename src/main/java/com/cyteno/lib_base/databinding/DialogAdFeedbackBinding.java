/*
 * View binding for the dialog_ad_feedback layout. bind requires the cancel and complain texts to
 * be present, but the returned object keeps only the LinearLayout root. Callers therefore have to
 * look those children up through getRoot themselves.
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

public final class DialogAdFeedbackBinding implements ViewBinding {
    /**
     * This is the only view the binding stores. Both required children are checked in bind and
     * then dropped.
     */
    @NonNull
    public final LinearLayout rootView;

    public DialogAdFeedbackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent's layout params still apply. It is added
        // to the parent by hand only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_ad_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order of the checks decides which id is reported: if both views are absent, the
            // error names adFeedbackCancel.
            id = R.id.adFeedbackCancel;
            TextView adFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
            if (adFeedbackCancel == null) {
                break missingId;
            }

            id = R.id.adFeedbackComplain;
            TextView adFeedbackComplain = ViewBindings.findChildViewById(rootView, id);
            if (adFeedbackComplain == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed. A different root
            // type throws ClassCastException at this point.
            return new DialogAdFeedbackBinding((LinearLayout) rootView);
        }
        // Reached only by a break, with id set to the first child that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
