/*
 * Wraps the connecting-progress dialog layout, exposing only its FrameLayout root. inflate builds
 * coxk1_dialog_wifi_connecting, and bind confirms that a progress bar, a message text and a title
 * text are present. If one is absent, bind throws a NullPointerException that names the first one
 * missing.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk1DialogWifiConnectingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public Coxk1DialogWifiConnectingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Coxk1DialogWifiConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Coxk1DialogWifiConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new dialog root because attachToRoot is false; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.coxk1_dialog_wifi_connecting, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Coxk1DialogWifiConnectingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_connecting must resolve to a ProgressBar or subclass; any other view type fails
      // the assignment with ClassCastException.
      id = R.id.progress_connecting;
      ProgressBar progressConnecting = ViewBindings.findChildViewById(rootView, id);
      if (progressConnecting == null) {
        break missingId;
      }

      id = R.id.tv_connecting_message;
      TextView tvConnectingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingMessage == null) {
        break missingId;
      }

      id = R.id.tv_connecting_title;
      TextView tvConnectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingTitle == null) {
        break missingId;
      }

      // The three lookups only confirm presence; the root must be a FrameLayout for this cast.
      return new Coxk1DialogWifiConnectingBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
