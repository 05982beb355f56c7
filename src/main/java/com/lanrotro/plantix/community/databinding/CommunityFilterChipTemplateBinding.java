/*
 * Wraps a layout whose root is a single Chip, so there are no child lookups: inflate builds it
 * under an optional parent, and bind only checks for null and casts.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
public final class CommunityFilterChipTemplateBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public CommunityFilterChipTemplateBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFilterChipTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_filter_chip_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterChipTemplateBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time and casting null would succeed, so this check stops a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommunityFilterChipTemplateBinding((Chip) rootView);
  }
}
