/*
 * Wraps the Wi-Fi password dialog layout, exposing only its FrameLayout root. inflate builds
 * coxk1_dialog_wifi_password, and bind requires the confirm button, password field, close icon,
 * visibility icon and title before returning. The first absent one, in that check order, is named
 * in the thrown NullPointerException.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk1DialogWifiPasswordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public Coxk1DialogWifiPasswordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Coxk1DialogWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Coxk1DialogWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated dialog root, not the parent, is what bind needs, so attachToRoot stays false
    // and attaching is done by hand.
    View root = inflater.inflate(R.layout.coxk1_dialog_wifi_password, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Coxk1DialogWifiPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_password_confirm;
      TextView btnPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordConfirm == null) {
        break missingId;
      }

      // et_wifi_password must be an EditText or subclass; a plain TextView under this ID fails the
      // assignment with ClassCastException, not the missing-view error.
      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_close;
      ImageView ivPasswordClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClose == null) {
        break missingId;
      }

      // Example: with everything present except iv_password_visibility and tv_password_title, id
      // stops here and the message names iv_password_visibility.
      id = R.id.iv_password_visibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new Coxk1DialogWifiPasswordBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
