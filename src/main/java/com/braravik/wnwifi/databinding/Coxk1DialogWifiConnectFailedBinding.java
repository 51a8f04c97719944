/*
 * Wraps the Wi-Fi connect-failed dialog layout, exposing only its FrameLayout root. Either inflate
 * overload builds coxk1_dialog_wifi_connect_failed and sends the root through bind. bind requires
 * five child views before it calls the constructor, so every binding returned by inflate or bind
 * comes from a layout that contains them all.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk1DialogWifiConnectFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public Coxk1DialogWifiConnectFailedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Coxk1DialogWifiConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Coxk1DialogWifiConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the dialog root; with attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.coxk1_dialog_wifi_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Coxk1DialogWifiConnectFailedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the IDs' alphabetical order; if tv_connect_failed_title and
    // tv_password_connect are both missing, id stops at the title and the message names it.
    missingId: {
      id = R.id.btn_try_other_wifi;
      TextView btnTryOtherWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnTryOtherWifi == null) {
        break missingId;
      }

      id = R.id.iv_connect_failed_close;
      ImageView ivConnectFailedClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectFailedClose == null) {
        break missingId;
      }

      id = R.id.tv_connect_failed_message;
      TextView tvConnectFailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFailedMessage == null) {
        break missingId;
      }

      id = R.id.tv_connect_failed_title;
      TextView tvConnectFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFailedTitle == null) {
        break missingId;
      }

      // tv_password_connect must be a TextView or subclass, or the assignment throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.tv_password_connect;
      TextView tvPasswordConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordConnect == null) {
        break missingId;
      }

      return new Coxk1DialogWifiConnectFailedBinding((FrameLayout) rootView);
    }
    // getResourceName yields a package:type/entry string, so the message reads like 'Missing
    // required view with ID: <package>:id/btn_try_other_wifi'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
