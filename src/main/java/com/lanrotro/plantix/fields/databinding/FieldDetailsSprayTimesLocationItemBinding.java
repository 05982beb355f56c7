/*
 * Binds the field_details_spray_times_location_item layout: a ConstraintLayout root holding a
 * button, an image and two text views, each kept in a final field. Callers get an instance from
 * inflate or by calling bind on an existing root. bind requires every child to be present.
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

import com.google.android.material.button.MaterialButton;
public final class FieldDetailsSprayTimesLocationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Takes the views as given; unlike bind, it does no lookup or check.
   */
  public FieldDetailsSprayTimesLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowButton, @NonNull AppCompatImageView image,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsSprayTimesLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but is not attached. It is added only
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.field_details_spray_times_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDetailsSprayTimesLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order allow_button, image, text, title, and id is set before each one. A
    // break therefore leaves id on the first view that was not found, and later views are not
    // searched.
    missingId: {
      id = R.id.allow_button;
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FieldDetailsSprayTimesLocationItemBinding((ConstraintLayout) rootView, allowButton,
          image, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
