/*
 * Gives typed access to a latitude and longitude entry layout: a ConstraintLayout root with a
 * MaterialButton, two TextInputLayout views and two TextInputEditText views. inflate creates the
 * view without attaching, optionally adds it to a parent, then calls bind, which resolves all five
 * children by id in a fixed order and builds the holder. If any child is absent, bind stops at the
 * first gap and throws a NullPointerException naming that id.
 */
package com.lanrotro.plantix.debug_drawer.databinding;

import com.lanrotro.plantix.debug_drawer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class DebugLatLongInputBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText latitudeInput;

  @NonNull
  public final TextInputLayout latitudeLayout;

  @NonNull
  public final TextInputEditText longitudeInput;

  @NonNull
  public final TextInputLayout longitudeLayout;

  @NonNull
  public final ConstraintLayout rootView;

  public DebugLatLongInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextInputEditText latitudeInput,
      @NonNull TextInputLayout latitudeLayout, @NonNull TextInputEditText longitudeInput,
      @NonNull TextInputLayout longitudeLayout) {
    this.rootView = rootView;
    this.button = button;
    this.latitudeInput = latitudeInput;
    this.latitudeLayout = latitudeLayout;
    this.longitudeInput = longitudeInput;
    this.longitudeLayout = longitudeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLatLongInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back standalone and no parent supplies
    // its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugLatLongInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_lat_long_input, parent, false);
    if (attachToParent) {
      // parent must be non-null here; passing null with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLatLongInputBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run button, latitude_input, latitude_layout, longitude_input, longitude_layout, so
      // if both latitude_input and longitude_layout are absent, the exception names
      // latitude_input.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.latitude_input;
      TextInputEditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (latitudeInput == null) {
        break missingId;
      }

      id = R.id.latitude_layout;
      TextInputLayout latitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (latitudeLayout == null) {
        break missingId;
      }

      id = R.id.longitude_input;
      TextInputEditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (longitudeInput == null) {
        break missingId;
      }

      id = R.id.longitude_layout;
      TextInputLayout longitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longitudeLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DebugLatLongInputBinding((ConstraintLayout) rootView, button, latitudeInput,
          latitudeLayout, longitudeInput, longitudeLayout);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
