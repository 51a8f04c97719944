/*
 * View binding for the activity_feedback layout. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and wraps the included header in a
 * ViewHeaderBinding. It returns an object whose fields give typed access to those views. If any
 * child is absent, binding stops with a NullPointerException naming the resource id it could not
 * find.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText feedbackContentInput;
    @NonNull
    public final TextView feedbackCount;
    @NonNull
    public final EditText feedbackPhoneInput;
    @NonNull
    public final TextView feedbackSubmit;
    @NonNull
    public final ViewHeaderBinding ilHeader;

    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull EditText feedbackContentInput, @NonNull TextView feedbackCount,
                                    @NonNull EditText feedbackPhoneInput, @NonNull TextView feedbackSubmit,
                                    @NonNull ViewHeaderBinding ilHeader) {
        rootLayout = rootView;
        this.feedbackContentInput = feedbackContentInput;
        this.feedbackCount = feedbackCount;
        this.feedbackPhoneInput = feedbackPhoneInput;
        this.feedbackSubmit = feedbackSubmit;
        this.ilHeader = ilHeader;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false so the parent can still supply layout
        // params. The root is added by hand below only when attachToParent is true, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found. The code after the block uses that id to build the error message.
        missingId:
        {
            id = R.id.feedbackContentInput;
            EditText feedbackContentInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackContentInput == null) {
                break missingId;
            }

            id = R.id.feedbackCount;
            TextView feedbackCount = ViewBindings.findChildViewById(rootView, id);
            if (feedbackCount == null) {
                break missingId;
            }

            id = R.id.feedbackPhoneInput;
            EditText feedbackPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackPhoneInput == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type fails here with
            // ClassCastException rather than with the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.feedbackSubmit;
            TextView feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSubmit == null) {
                break missingId;
            }

            id = R.id.il_header;
            View ilHeader = ViewBindings.findChildViewById(rootView, id);
            if (ilHeader == null) {
                break missingId;
            }
            // The header is an included layout, so its own bind checks the header's children and
            // can throw for any of them as well.
            ViewHeaderBinding binilHeader = ViewHeaderBinding.bind(ilHeader);

            return new ActivityFeedbackBinding(rootLayout, feedbackContentInput, feedbackCount,
                    feedbackPhoneInput, feedbackSubmit, binilHeader);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
