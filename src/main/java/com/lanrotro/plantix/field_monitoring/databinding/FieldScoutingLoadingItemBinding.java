/*
 * Wraps the root of field_scouting_loading_item in a binding that exposes only that root; no child
 * views are looked up, so bind only rejects null and casts the view to ConstraintLayout.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FieldScoutingLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FieldScoutingLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldScoutingLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that addView can add it with params derived from parent;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.field_scouting_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldScoutingLoadingItemBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException carrying the message
    // rootView, since the NonNull annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FieldScoutingLoadingItemBinding((ConstraintLayout) rootView);
  }
}
