/*
 * Wraps a layout whose root is one MaterialCheckBox, so the binding has a single field and bind
 * only checks the argument for null and casts it.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
public final class CommunityFilterLanguageItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCheckBox rootView;

  public CommunityFilterLanguageItemBinding(@NonNull MaterialCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFilterLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps the returned binding pointed at the checkbox
    // rather than the parent. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.community_filter_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterLanguageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialCheckBox fails here with ClassCastException.
    return new CommunityFilterLanguageItemBinding((MaterialCheckBox) rootView);
  }
}
