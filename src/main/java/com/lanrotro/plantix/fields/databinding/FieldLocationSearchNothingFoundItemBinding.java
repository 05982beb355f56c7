/*
 * Binds the field_location_search_nothing_found_item layout: a ConstraintLayout root with a single
 * required text view, head.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FieldLocationSearchNothingFoundItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView head;

  public FieldLocationSearchNothingFoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldLocationSearchNothingFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.field_location_search_nothing_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is no labeled block. A failed lookup goes straight to the exception,
   * whose message carries the resource name of the head id.
   */
  @NonNull
  public static FieldLocationSearchNothingFoundItemBinding bind(@NonNull View rootView) {
    int id = R.id.head;
    TextView head = ViewBindings.findChildViewById(rootView, id);
    if (head == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs after head is found, so a wrong root type shows up as ClassCastException
    // rather than a missing-view error.
    return new FieldLocationSearchNothingFoundItemBinding((ConstraintLayout) rootView, head);
  }
}
