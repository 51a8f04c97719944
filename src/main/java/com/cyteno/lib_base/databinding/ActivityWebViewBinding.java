/*
 * View binding for the activity_web_view layout. bind casts the root to ConstraintLayout, finds
 * the web container and the included header, and binds the header through ViewHeaderBinding. The
 * result exposes these three views. A missing child ends binding with a NullPointerException
 * naming its resource id.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final ViewHeaderBinding ilHeader;

    public ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout webContainer,
                                   @NonNull ViewHeaderBinding ilHeader) {
        this.rootLayout = rootView;
        this.webContainer = webContainer;
        this.ilHeader = ilHeader;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent's layout params still apply. When
        // attachToParent is true, the parent is then added to by hand and must be non-null.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup here, so a root of the wrong type throws
            // ClassCastException before any missing-child check runs.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The field is named webContainer, but the id it is looked up by is fl_web_container.
            id = R.id.fl_web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.il_header;
            View ilHeader = ViewBindings.findChildViewById(rootView, id);
            if (ilHeader == null) {
                break missingId;
            }
            // Binding the header checks its own children, so a header missing a view throws from
            // inside ViewHeaderBinding.bind.
            ViewHeaderBinding binilHeader = ViewHeaderBinding.bind(ilHeader);

            return new ActivityWebViewBinding(rootLayout, webContainer, binilHeader);
        }
        // id holds whichever lookup failed, and getResourceName turns it into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
