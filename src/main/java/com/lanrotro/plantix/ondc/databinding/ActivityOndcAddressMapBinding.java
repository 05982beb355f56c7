/*
 * Binds the address map screen's layout to typed fields: text views for the city and the state and
 * pin code, the map's container, a pin made of an icon, a tooltip and a text view, two action
 * buttons, a progress frame, an included map-control menu and the app bar. inflate builds the tree
 * from R.layout.activity_ondc_address_map and passes its root to bind. bind checks sixteen ids in
 * a fixed order, binds the menu sub-layout as soon as its container is found, and throws a
 * NullPointerException naming the first missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.ui.OndcMapTooltipBox;

public final class ActivityOndcAddressMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressCityName;

  @NonNull
  public final ConstraintLayout addressLocationContent;

  @NonNull
  public final TextView addressStatePinCode;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final MaterialButton changeAddressButton;

  /**
   * Typed as a plain FrameLayout, so anything shown inside it is reached through its children
   * rather than through a field here.
   */
  @NonNull
  public final FrameLayout loadMapProgress;

  /**
   * Binding of the included map-control menu layout; the menu's own views are fields of that
   * object.
   */
  @NonNull
  public final OndcAddAddressMapMenuBinding mapControlMenu;

  @NonNull
  public final AppCompatImageView mapPin;

  /**
   * A custom view class from the ui package; the lookup result is assigned straight to this type,
   * so a view with this id but of another class fails with ClassCastException.
   */
  @NonNull
  public final OndcMapTooltipBox mapPinTooltip;

  /**
   * Only the container is held; whatever fragment is placed into it is not a field of this
   * binding.
   */
  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final TextView pinDebugText;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final MaterialButton setAsLocationButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityOndcAddressMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressCityName, @NonNull ConstraintLayout addressLocationContent,
      @NonNull TextView addressStatePinCode, @NonNull AppBarLayout appbarLayout,
      @NonNull ConstraintLayout buttonContainer, @NonNull MaterialButton changeAddressButton,
      @NonNull FrameLayout loadMapProgress, @NonNull OndcAddAddressMapMenuBinding mapControlMenu,
      @NonNull AppCompatImageView mapPin, @NonNull OndcMapTooltipBox mapPinTooltip,
      @NonNull FragmentContainerView mapView, @NonNull ConstraintLayout pinContainer,
      @NonNull TextView pinDebugText, @NonNull AppCompatImageView pinIcon,
      @NonNull MaterialButton setAsLocationButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addressCityName = addressCityName;
    this.addressLocationContent = addressLocationContent;
    this.addressStatePinCode = addressStatePinCode;
    this.appbarLayout = appbarLayout;
    this.buttonContainer = buttonContainer;
    this.changeAddressButton = changeAddressButton;
    this.loadMapProgress = loadMapProgress;
    this.mapControlMenu = mapControlMenu;
    this.mapPin = mapPin;
    this.mapPinTooltip = mapPinTooltip;
    this.mapView = mapView;
    this.pinContainer = pinContainer;
    this.pinDebugText = pinDebugText;
    this.pinIcon = pinIcon;
    this.setAsLocationButton = setAsLocationButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind gets the layout's root and not the
    // parent. The parent only shapes the layout params. Passing true for attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ondc_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcAddressMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each typed lookup is cast to its declared class when assigned, so a wrong view type fails at
    // that assignment rather than here. The sixteen ids are checked top to bottom, and only the
    // first missing one is reported. For example, if both map_pin and toolbar are absent, the
    // message names map_pin.
    missingId: {
      id = R.id.address_city_name;
      TextView addressCityName = ViewBindings.findChildViewById(rootView, id);
      if (addressCityName == null) {
        break missingId;
      }

      id = R.id.address_location_content;
      ConstraintLayout addressLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (addressLocationContent == null) {
        break missingId;
      }

      id = R.id.address_state_pin_code;
      TextView addressStatePinCode = ViewBindings.findChildViewById(rootView, id);
      if (addressStatePinCode == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.change_address_button;
      MaterialButton changeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.load_map_progress;
      FrameLayout loadMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMapProgress == null) {
        break missingId;
      }

      id = R.id.map_control_menu;
      View mapControlMenu = ViewBindings.findChildViewById(rootView, id);
      if (mapControlMenu == null) {
        break missingId;
      }
      // Runs only after map_control_menu was found; if a view inside the menu is missing, this
      // nested bind throws before any later id is checked.
      OndcAddAddressMapMenuBinding binding_mapControlMenu = OndcAddAddressMapMenuBinding.bind(mapControlMenu);

      id = R.id.map_pin;
      AppCompatImageView mapPin = ViewBindings.findChildViewById(rootView, id);
      if (mapPin == null) {
        break missingId;
      }

      id = R.id.map_pin_tooltip;
      OndcMapTooltipBox mapPinTooltip = ViewBindings.findChildViewById(rootView, id);
      if (mapPinTooltip == null) {
        break missingId;
      }

      id = R.id.map_view;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pin_container;
      ConstraintLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pin_debug_text;
      TextView pinDebugText = ViewBindings.findChildViewById(rootView, id);
      if (pinDebugText == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      AppCompatImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.set_as_location_button;
      MaterialButton setAsLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setAsLocationButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new ActivityOndcAddressMapBinding((ConstraintLayout) rootView, addressCityName,
          addressLocationContent, addressStatePinCode, appbarLayout, buttonContainer,
          changeAddressButton, loadMapProgress, binding_mapControlMenu, mapPin, mapPinTooltip,
          mapView, pinContainer, pinDebugText, pinIcon, setAsLocationButton, toolbar);
    }
    // Reached only through a break; id is the lookup that returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
