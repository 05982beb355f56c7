/*
 * Wraps a layout whose root is itself a SprayTimeWidget, so no children are looked up. inflate
 * builds it from its resource and optionally attaches it, and bind checks for null and casts.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.weather_ui.SprayTimeWidget;

public final class SprayTimeWidgetBinding implements ViewBinding {
  @NonNull
  public final SprayTimeWidget rootView;

  public SprayTimeWidgetBinding(@NonNull SprayTimeWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SprayTimeWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the value passed to bind is the widget itself, as the
    // cast in bind requires.
    View root = inflater.inflate(R.layout.spray_time_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayTimeWidgetBinding bind(@NonNull View rootView) {
    // This guards the cast below, since the NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SprayTimeWidgetBinding((SprayTimeWidget) rootView);
  }
}
