/*
 * Wraps the progress list item layout, whose root is a FrameLayout with no child views bound.
 * inflate creates it, and bind only checks the view for null and casts it.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CropAdvisoryProgressItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CropAdvisoryProgressItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_advisory_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryProgressItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a root that is not a
    // FrameLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CropAdvisoryProgressItemBinding((FrameLayout) rootView);
  }
}
