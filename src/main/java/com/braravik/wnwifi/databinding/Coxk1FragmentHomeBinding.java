/*
 * Wraps the home fragment layout and gives typed access to its header, state groups, buttons and
 * Wi-Fi list views. inflate builds coxk1_fragment_home and hands the root to bind, which looks up
 * twenty child IDs in order. It stops at the first one missing and names it in a
 * NullPointerException. Most found views go into public fields whose names differ from their IDs,
 * while a few are only required to exist. The FrameLayout root is stored twice, as rootView and as
 * contentRoot.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

public final class Coxk1FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from btn_enable_location; like the other two buttons it is typed as TextView, so the
   * layout view only needs to be a TextView or subclass.
   */
  @NonNull
  public final TextView enableLocationButton;

  @NonNull
  public final TextView enableWifiButton;

  @NonNull
  public final TextView watchAdButton;

  /**
   * Typed as plain View, so card_divider may be any view type.
   */
  @NonNull
  public final View cardDivider;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final View headerLogoPlaceholder;

  /**
   * Not looked up by ID: it is the same FrameLayout object as rootView.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final LinearLayout locationEmptyGroup;

  /**
   * Bound from locked_overlay as a LinearLayout; a differently typed view under that ID fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout lockedOverlay;

  @NonNull
  public final FrameLayout stateContainer;

  /**
   * Bound from tv_header_status; the status subtitle beside it is checked but not stored.
   */
  @NonNull
  public final TextView headerStatusText;

  /**
   * Bound from tv_wifi_empty.
   */
  @NonNull
  public final TextView wifiEmptyText;

  @NonNull
  public final FrameLayout wifiCard;

  @NonNull
  public final LinearLayout wifiDisabledGroup;

  @NonNull
  public final LinearLayout wifiListContainer;

  @NonNull
  public final FrameLayout wifiListGroup;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews or two FrameLayouts
   * still compiles; the order must match the field assignments below and the call in bind.
   */
  public Coxk1FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView enableLocationButton, @NonNull TextView enableWifiButton,
      @NonNull TextView watchAdButton, @NonNull View cardDivider,
      @NonNull FrameLayout headerContainer, @NonNull View headerLogoPlaceholder,
      @NonNull FrameLayout contentRoot, @NonNull LinearLayout locationEmptyGroup,
      @NonNull LinearLayout lockedOverlay, @NonNull FrameLayout stateContainer,
      @NonNull TextView headerStatusText, @NonNull TextView wifiEmptyText,
      @NonNull FrameLayout wifiCard, @NonNull LinearLayout wifiDisabledGroup,
      @NonNull LinearLayout wifiListContainer, @NonNull FrameLayout wifiListGroup) {
    this.rootView = rootView;
    this.enableLocationButton = enableLocationButton;
    this.enableWifiButton = enableWifiButton;
    this.watchAdButton = watchAdButton;
    this.cardDivider = cardDivider;
    this.headerContainer = headerContainer;
    this.headerLogoPlaceholder = headerLogoPlaceholder;
    this.contentRoot = contentRoot;
    this.locationEmptyGroup = locationEmptyGroup;
    this.lockedOverlay = lockedOverlay;
    this.stateContainer = stateContainer;
    this.headerStatusText = headerStatusText;
    this.wifiEmptyText = wifiEmptyText;
    this.wifiCard = wifiCard;
    this.wifiDisabledGroup = wifiDisabledGroup;
    this.wifiListContainer = wifiListContainer;
    this.wifiListGroup = wifiListGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Coxk1FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Coxk1FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the fragment root that bind expects; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.coxk1_fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Coxk1FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable_location;
      TextView enableLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationButton == null) {
        break missingId;
      }

      id = R.id.btn_enable_wifi;
      TextView enableWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWifiButton == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      // content_group must be present although no field keeps it.
      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_logo_placeholder;
      View headerLogoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerLogoPlaceholder == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id; a root that is not a FrameLayout
      // throws ClassCastException here even if later IDs are also missing.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.location_empty_group;
      LinearLayout locationEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationEmptyGroup == null) {
        break missingId;
      }

      id = R.id.locked_overlay;
      LinearLayout lockedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lockedOverlay == null) {
        break missingId;
      }

      id = R.id.state_container;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      // The app name and subtitle are required to exist but, like tv_header_status_subtitle and
      // tv_nearby_title, are not passed to the constructor.
      id = R.id.tv_header_app_name;
      TextView tvHeaderAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAppName == null) {
        break missingId;
      }

      id = R.id.tv_header_app_subtitle;
      TextView tvHeaderAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_status;
      TextView headerStatusText = ViewBindings.findChildViewById(rootView, id);
      if (headerStatusText == null) {
        break missingId;
      }

      id = R.id.tv_header_status_subtitle;
      TextView tvHeaderStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_nearby_title;
      TextView tvNearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyTitle == null) {
        break missingId;
      }

      // Example: if tv_wifi_empty and wifi_card are both absent, id stops at tv_wifi_empty and the
      // message names that ID.
      id = R.id.tv_wifi_empty;
      TextView wifiEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (wifiEmptyText == null) {
        break missingId;
      }

      id = R.id.wifi_card;
      FrameLayout wifiCard = ViewBindings.findChildViewById(rootView, id);
      if (wifiCard == null) {
        break missingId;
      }

      id = R.id.wifi_disabled_group;
      LinearLayout wifiDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiDisabledGroup == null) {
        break missingId;
      }

      id = R.id.wifi_list_container;
      LinearLayout wifiListContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiListContainer == null) {
        break missingId;
      }

      id = R.id.wifi_list_group;
      FrameLayout wifiListGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiListGroup == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once through contentRoot, so both fields
      // point at the same view.
      return new Coxk1FragmentHomeBinding((FrameLayout) rootView, enableLocationButton,
          enableWifiButton, watchAdButton, cardDivider, headerContainer, headerLogoPlaceholder,
          contentRoot, locationEmptyGroup, lockedOverlay, stateContainer, headerStatusText,
          wifiEmptyText, wifiCard, wifiDisabledGroup, wifiListContainer, wifiListGroup);
    }
    // getResourceName returns a package:type/entry string, giving a message such as 'Missing
    // required view with ID: <package>:id/locked_overlay'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
