/*
 * Holds typed references to one spray-time row: a SprayTimeIcon and a time TextView under a
 * ConstraintLayout root. inflate creates the row from its layout resource and feeds the root to
 * bind. bind finds both children by id and throws a NullPointerException naming the first one
 * absent.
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

public final class SprayTimeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SprayTimeIcon icon;

  @NonNull
  public final TextView time;

  public SprayTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull SprayTimeIcon icon,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spray_time_item, parent, false);
    // Adding the view after inflating it unattached keeps the value passed to bind the row itself
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayTimeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.icon;
      SprayTimeIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Construction is reached only when both lookups return a view; a non-ConstraintLayout root
      // fails this cast.
      return new SprayTimeItemBinding((ConstraintLayout) rootView, icon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
