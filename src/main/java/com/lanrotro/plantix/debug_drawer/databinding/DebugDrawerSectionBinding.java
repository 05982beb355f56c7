/*
 * Wraps the section layout, a lone AppCompatTextView root, behind the ViewBinding interface so
 * getRoot returns it already typed. inflate creates the view unattached, optionally adds it to the
 * parent, and then bind checks and casts the root.
 */
package com.lanrotro.plantix.debug_drawer.databinding;

import com.lanrotro.plantix.debug_drawer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DebugDrawerSectionBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public DebugDrawerSectionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDrawerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is supplied for
    // its layout parameters.
    View root = inflater.inflate(R.layout.debug_drawer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDrawerSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DebugDrawerSectionBinding((AppCompatTextView) rootView);
  }
}
