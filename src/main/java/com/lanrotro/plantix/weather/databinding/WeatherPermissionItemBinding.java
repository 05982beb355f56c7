/*
 * Binds the permission row's button and text: inflate builds the layout and passes it to bind,
 * which finds both views under a ConstraintLayout root and throws NullPointerException naming the
 * first missing one.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * The row that asks for the location permission or service: a text and a button.
 */
public final class WeatherPermissionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton weatherPermissionItemBtn;

  @NonNull
  public final TextView weatherPermissionItemText;

  public WeatherPermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton weatherPermissionItemBtn, @NonNull TextView weatherPermissionItemText) {
    this.rootView = rootView;
    this.weatherPermissionItemBtn = weatherPermissionItemBtn;
    this.weatherPermissionItemText = weatherPermissionItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPermissionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attach false keeps the inflater from adding the root; the add happens below only
    // when asked, so the root is not added twice.
    View root = inflater.inflate(R.layout.weather_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPermissionItemBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the text; when both are missing, only the button's id is
    // reported.
    missingId: {
      id = R.id.weather_permission_item_btn;
      MaterialButton weatherPermissionItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (weatherPermissionItemBtn == null) {
        break missingId;
      }

      id = R.id.weather_permission_item_text;
      TextView weatherPermissionItemText = ViewBindings.findChildViewById(rootView, id);
      if (weatherPermissionItemText == null) {
        break missingId;
      }

      // This cast needs the root to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new WeatherPermissionItemBinding((ConstraintLayout) rootView, weatherPermissionItemBtn, weatherPermissionItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
