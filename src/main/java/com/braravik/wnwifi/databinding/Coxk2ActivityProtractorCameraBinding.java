/*
 * Binds the camera protractor layout, R.layout.coxk2_activity_protractor_camera, and exposes only
 * its FrameLayout root. bind still requires four child views under that root: a Button, an
 * ImageView, a PreviewView and a Coxk2ProtractorView. If one is absent, it throws a
 * NullPointerException with the first missing ID's resource name. The references it finds are
 * dropped once the check passes.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;
import com.braravik.wnwifi.coxk2.view.Coxk2ProtractorView;

public final class Coxk2ActivityProtractorCameraBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public Coxk2ActivityProtractorCameraBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static Coxk2ActivityProtractorCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Coxk2ActivityProtractorCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout's FrameLayout and not the parent.
        // If attachment is requested, it happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.coxk2_activity_protractor_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Coxk2ActivityProtractorCameraBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnStart;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // The assignment casts the found view to Coxk2ProtractorView, so a different view type
            // at this ID throws ClassCastException instead of the missing-view exception.
            id = R.id.protractorView;
            Coxk2ProtractorView protractorView = ViewBindings.findChildViewById(rootView, id);
            if (protractorView == null) {
                break missingId;
            }

            // The constructor takes only the root, so none of the four located views is kept.
            return new Coxk2ActivityProtractorCameraBinding((FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
