/*
 * Wraps a layout whose root is one TextView, so bind needs no id lookups and only checks for null
 * and casts.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommunityFilterCropSelectionHeadItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CommunityFilterCropSelectionHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFilterCropSelectionHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the binding wraps the TextView itself
    // even when attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.community_filter_crop_selection_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterCropSelectionHeadItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new CommunityFilterCropSelectionHeadItemBinding((TextView) rootView);
  }
}
