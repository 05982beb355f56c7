/*
 * Wraps the loading page indicator layout, whose only referenced view is its ConstraintLayout
 * root. inflate creates the layout, optionally adds it to a parent, then hands the root to bind.
 * Because the layout has no child views to look up, bind only checks for null and casts.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingPageIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingPageIndicatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false. If attachment is wanted, it is done
    // by hand below, so root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.loading_page_indicator, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPageIndicatorBinding bind(@NonNull View rootView) {
    // The layout has no child lookups that would fail on a null root, so an explicit check is made
    // here to fail early with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new LoadingPageIndicatorBinding((ConstraintLayout) rootView);
  }
}
