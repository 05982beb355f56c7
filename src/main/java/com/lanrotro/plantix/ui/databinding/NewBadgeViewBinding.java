/*
 * Wraps the new badge layout, whose only bound view is its LinearLayout root. inflate builds the
 * layout and bind wraps that root without looking up any children.
 */
package com.lanrotro.plantix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.R;

public final class NewBadgeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NewBadgeViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added afterwards; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.new_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBadgeViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a LinearLayout.
    return new NewBadgeViewBinding((LinearLayout) rootView);
  }
}
