/*
 * Wraps the loading item layout, whose only bound view is its ConstraintLayout root. inflate
 * creates the view unattached, adds it to parent only when attachToParent is true, and passes it
 * to bind, which rejects null and casts the root.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PathogenLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PathogenLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pathogen_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenLoadingItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check gives a named exception before the cast
    // would run on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new PathogenLoadingItemBinding((ConstraintLayout) rootView);
  }
}
