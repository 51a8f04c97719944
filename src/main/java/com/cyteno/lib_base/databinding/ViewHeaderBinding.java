/*
 * View binding for the view_header layout, a ConstraintLayout holding the return icon, the title
 * and a more-action text. bind checks all three children but keeps only the icon and the title.
 * The feedback and web view bindings call this bind on their included headers, so a header missing
 * any child makes those outer bindings fail too.
 */
package com.cyteno.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class ViewHeaderBinding implements ViewBinding {
    /**
     * The header's ConstraintLayout root; bind fills it with a plain cast.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageReturn;
    @NonNull
    public final TextView title;

    public ViewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageReturn,
                              @NonNull TextView title) {
        this.rootLayout = rootView;
        this.imageReturn = imageReturn;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the parent's layout params still apply. It is
        // attached by hand only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id set to the id that was not found. The
        // statements after the block use it for the error.
        missingId:
        {
            id = R.id.img_return;
            ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
            if (imageReturn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // tv_more_action must be present or binding fails, even though it is not stored as a
            // field.
            id = R.id.tv_more_action;
            TextView tvMoreAction = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreAction == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass. A non-ConstraintLayout root
            // throws ClassCastException here.
            return new ViewHeaderBinding((ConstraintLayout) rootView, imageReturn, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
