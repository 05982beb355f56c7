/*
 * Wraps the debug_switch layout, whose root view is itself a MaterialSwitch, so the binding does
 * no child lookups and its only field is that root.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanrotro.plantix.R;

public final class DebugSwitchBinding implements ViewBinding {
  @NonNull
  public final MaterialSwitch rootView;

  public DebugSwitchBinding(@NonNull MaterialSwitch rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSwitchBinding bind(@NonNull View rootView) {
    // There are no children to resolve, so the only check is on the root itself; a root that is
    // not a MaterialSwitch fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DebugSwitchBinding((MaterialSwitch) rootView);
  }
}
