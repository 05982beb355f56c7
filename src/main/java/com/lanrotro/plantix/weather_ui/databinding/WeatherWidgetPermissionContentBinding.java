/*
 * Resolves the button, icon and text of an already-inflated weather permission layout into typed
 * fields. bind checks the three ids in order and stops at the first absent one, throwing with its
 * resource name. The template binding binds its permission_layout child through this class, so an
 * exception here ends that bind as well.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.weather_ui.R;

public final class WeatherWidgetPermissionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton weatherPermissionButton;

  @NonNull
  public final AppCompatImageView weatherPermissionIcon;

  @NonNull
  public final TextView weatherPermissionText;

  /**
   * Does no checking of its own; bind is what ensures the three views are non-null.
   */
  public WeatherWidgetPermissionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton weatherPermissionButton,
      @NonNull AppCompatImageView weatherPermissionIcon, @NonNull TextView weatherPermissionText) {
    this.rootView = rootView;
    this.weatherPermissionButton = weatherPermissionButton;
    this.weatherPermissionIcon = weatherPermissionIcon;
    this.weatherPermissionText = weatherPermissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetPermissionContentBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block past the return, leaving id at the id that failed.
    missingId: {
      id = R.id.weather_permission_button;
      MaterialButton weatherPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherPermissionButton == null) {
        break missingId;
      }

      id = R.id.weather_permission_icon;
      AppCompatImageView weatherPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherPermissionIcon == null) {
        break missingId;
      }

      id = R.id.weather_permission_text;
      TextView weatherPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (weatherPermissionText == null) {
        break missingId;
      }

      // The root is cast without a check, so anything other than a ConstraintLayout throws
      // ClassCastException here.
      return new WeatherWidgetPermissionContentBinding((ConstraintLayout) rootView,
          weatherPermissionButton, weatherPermissionIcon, weatherPermissionText);
    }
    // For example, with the button present but weather_permission_icon absent, the text lookup is
    // skipped and the message names weather_permission_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
