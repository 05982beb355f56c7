/*
 * Binds a template layout that nests two other layouts, a permission content block and the
 * spray-time content. Each is found by id under a ConstraintLayout root and then bound with its
 * own binding class. inflate creates the template and passes the root to bind. bind fails fast if
 * either container is missing, and the nested bind calls throw for views missing inside them.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SprayTimeWidgetTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeatherWidgetPermissionContentBinding permissionLayout;

  @NonNull
  public final SprayTimeWidgetContentBinding sprayTimeContent;

  public SprayTimeWidgetTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherWidgetPermissionContentBinding permissionLayout,
      @NonNull SprayTimeWidgetContentBinding sprayTimeContent) {
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.sprayTimeContent = sprayTimeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeWidgetTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spray_time_widget_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayTimeWidgetTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.permission_layout;
      // This is looked up as a plain View because its own binding class, not this one, handles the
      // views inside it.
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next container is looked up, so a view missing inside the
      // permission block throws before spray_time_content is checked.
      WeatherWidgetPermissionContentBinding binding_permissionLayout = WeatherWidgetPermissionContentBinding.bind(permissionLayout);

      id = R.id.spray_time_content;
      View sprayTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeContent == null) {
        break missingId;
      }
      SprayTimeWidgetContentBinding binding_sprayTimeContent = SprayTimeWidgetContentBinding.bind(sprayTimeContent);

      return new SprayTimeWidgetTemplateBinding((ConstraintLayout) rootView,
          binding_permissionLayout, binding_sprayTimeContent);
    }
    // Only the two container ids reach this message; a failure inside a nested layout is reported
    // by that layout's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
