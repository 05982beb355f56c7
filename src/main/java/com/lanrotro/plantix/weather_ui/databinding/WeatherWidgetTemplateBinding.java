/*
 * Binds the widget template layout, whose two children are each bound through their own binding
 * class: the permission content and the weather content. inflate creates the tree and calls bind.
 * bind resolves permission_layout and binds it before looking up weather_content, then returns
 * both nested bindings under one root.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.R;

public final class WeatherWidgetTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeatherWidgetPermissionContentBinding permissionLayout;

  @NonNull
  public final WeatherWidgetContentBinding weatherContent;

  public WeatherWidgetTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherWidgetPermissionContentBinding permissionLayout,
      @NonNull WeatherWidgetContentBinding weatherContent) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.weatherContent = weatherContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, then adds the root to parent only when
   * attachToParent is true. A null parent therefore works only when attachToParent is false.
   */
  @NonNull
  public static WeatherWidgetTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_widget_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permission_layout;
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      // Because this bind runs before the weather_content lookup, an exception from the permission
      // content's bind surfaces even when weather_content is also absent.
      WeatherWidgetPermissionContentBinding binding_permissionLayout = WeatherWidgetPermissionContentBinding.bind(permissionLayout);

      id = R.id.weather_content;
      View weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }
      WeatherWidgetContentBinding binding_weatherContent = WeatherWidgetContentBinding.bind(weatherContent);

      return new WeatherWidgetTemplateBinding((ConstraintLayout) rootView, binding_permissionLayout,
          binding_weatherContent);
    }
    // Names only the two outer ids; a missing view inside either child is reported by that child's
    // own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
