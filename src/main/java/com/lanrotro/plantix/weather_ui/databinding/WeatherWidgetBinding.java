/*
 * Wraps a layout whose root view is itself the module's WeatherWidget and exposes that root alone.
 * inflate builds the tree, and bind only casts it, with no child lookups.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.weather_ui.R;
import com.lanrotro.plantix.weather_ui.WeatherWidget;

public final class WeatherWidgetBinding implements ViewBinding {
  @NonNull
  public final WeatherWidget rootView;

  public WeatherWidgetBinding(@NonNull WeatherWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeatherWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null root fails with this message
    // rather than at the cast. A non-null root that is not a WeatherWidget throws
    // ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeatherWidgetBinding((WeatherWidget) rootView);
  }
}
