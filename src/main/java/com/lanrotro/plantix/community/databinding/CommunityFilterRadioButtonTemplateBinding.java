/*
 * Wraps a layout whose root is one MaterialRadioButton. inflate creates it and optionally adds it
 * to a parent, and bind turns the root into the binding after a null check.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
public final class CommunityFilterRadioButtonTemplateBinding implements ViewBinding {
  @NonNull
  public final MaterialRadioButton rootView;

  public CommunityFilterRadioButtonTemplateBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFilterRadioButtonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_filter_radio_button_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFilterRadioButtonTemplateBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and produce a binding with a null field, breaking
    // the @NonNull promise of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is some other view type.
    return new CommunityFilterRadioButtonTemplateBinding((MaterialRadioButton) rootView);
  }
}
