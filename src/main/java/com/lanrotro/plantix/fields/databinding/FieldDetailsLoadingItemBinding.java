/*
 * Wraps the field_details_loading_item layout, whose root FrameLayout is its only bound view, so
 * bind has no child lookups to do.
 */
package com.lanrotro.plantix.fields.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.fields.R;

public final class FieldDetailsLoadingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FieldDetailsLoadingItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the binding's root is the item itself. parent, if given, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.field_details_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDetailsLoadingItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check makes a null rootView throw with
    // the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FieldDetailsLoadingItemBinding((FrameLayout) rootView);
  }
}
