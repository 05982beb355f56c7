/*
 * Holds typed references to a small layout with a SprayTimeIcon and an until-time TextView under a
 * ConstraintLayout root. inflate builds the layout from its resource, optionally adds it to a
 * parent, and passes the root to bind. bind looks up both children by id and throws, naming the
 * first one missing.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.SprayTimeIcon;

public final class SprayTimeInfoBoxTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SprayTimeIcon sprayTimeConditionIcon;

  @NonNull
  public final TextView sprayTimeUntilText;

  public SprayTimeInfoBoxTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SprayTimeIcon sprayTimeConditionIcon, @NonNull TextView sprayTimeUntilText) {
    this.rootView = rootView;
    this.sprayTimeConditionIcon = sprayTimeConditionIcon;
    this.sprayTimeUntilText = sprayTimeUntilText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeInfoBoxTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the right view; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.spray_time_info_box_template, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent works as long as attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayTimeInfoBoxTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups go icon first, then the text; if both are absent, only spray_time_condition_icon is
    // reported.
    missingId: {
      id = R.id.spray_time_condition_icon;
      SprayTimeIcon sprayTimeConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeConditionIcon == null) {
        break missingId;
      }

      id = R.id.spray_time_until_text;
      TextView sprayTimeUntilText = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeUntilText == null) {
        break missingId;
      }

      return new SprayTimeInfoBoxTemplateBinding((ConstraintLayout) rootView, sprayTimeConditionIcon,
          sprayTimeUntilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
