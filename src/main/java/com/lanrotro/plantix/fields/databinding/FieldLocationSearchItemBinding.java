/*
 * Binds the field_location_search_item layout, giving callers an icon, two text views and the
 * ConstraintLayout root. The root is exposed twice, as rootView and as productContent. bind builds
 * both from the same object after finding the three children by id.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldLocationSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationStateCountry;

  /**
   * When built by bind, refers to the same object as rootView, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout productContent;

  public FieldLocationSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView locationName,
      @NonNull TextView locationStateCountry, @NonNull ConstraintLayout productContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.locationName = locationName;
    this.locationStateCountry = locationStateCountry;
    this.productContent = productContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldLocationSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_location_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldLocationSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the first of icon,
    // location_name and location_state_country that could not be found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_state_country;
      TextView locationStateCountry = ViewBindings.findChildViewById(rootView, id);
      if (locationStateCountry == null) {
        break missingId;
      }

      // The root view itself is the product content layout.
      ConstraintLayout productContent = (ConstraintLayout) rootView;

      // Both root arguments are the same cast object; a root that is not a ConstraintLayout
      // already fails at the earlier cast with ClassCastException.
      return new FieldLocationSearchItemBinding((ConstraintLayout) rootView, icon, locationName,
          locationStateCountry, productContent);
    }
    // Reached only through a break; the numeric id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
