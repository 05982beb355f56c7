/*
 * Binds a layout whose root view is itself an InfoBox and which exposes no child references.
 * inflate creates the root, optionally attaches it, and passes it to bind, which only checks it
 * for null and casts it.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.R;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class HighPriorityBoxBinding implements ViewBinding {
  @NonNull
  public final InfoBox rootView;

  public HighPriorityBoxBinding(@NonNull InfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static HighPriorityBoxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.high_priority_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighPriorityBoxBinding bind(@NonNull View rootView) {
    // This is the only validation, because no child views are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an InfoBox.
    return new HighPriorityBoxBinding((InfoBox) rootView);
  }
}
