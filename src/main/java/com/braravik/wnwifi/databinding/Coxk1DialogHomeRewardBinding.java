/*
 * Wraps the home reward dialog layout but keeps only its FrameLayout root. inflate builds
 * coxk1_dialog_home_reward and passes the root to bind. bind requires the unlock button, close
 * icon, countdown, message and title to exist before returning, yet the binding offers no typed
 * field for any of them.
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

public final class Coxk1DialogHomeRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public Coxk1DialogHomeRewardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Coxk1DialogHomeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Coxk1DialogHomeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only; attaching happens next so that bind
    // receives the dialog root, not the parent.
    View root = inflater.inflate(R.layout.coxk1_dialog_home_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Coxk1DialogHomeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is also typed: btn_reward_unlock must be a TextView or subclass, otherwise the
      // assignment throws ClassCastException instead of the missing-view error.
      id = R.id.btn_reward_unlock;
      TextView btnRewardUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardUnlock == null) {
        break missingId;
      }

      id = R.id.iv_reward_close;
      ImageView ivRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardClose == null) {
        break missingId;
      }

      // Checks run in this order, so if both the countdown and the title are missing the exception
      // names tv_reward_countdown.
      id = R.id.tv_reward_countdown;
      TextView tvRewardCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCountdown == null) {
        break missingId;
      }

      id = R.id.tv_reward_message;
      TextView tvRewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMessage == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new Coxk1DialogHomeRewardBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
