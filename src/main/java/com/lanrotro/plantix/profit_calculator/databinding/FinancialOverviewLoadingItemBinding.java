/*
 * Wraps the loading row, whose whole layout is a single ProgressBar, so the root is the only field
 * and there are no children to look up.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanrotro.plantix.profit_calculator.R;

public final class FinancialOverviewLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  public FinancialOverviewLoadingItemBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialOverviewLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.financial_overview_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialOverviewLoadingItemBinding bind(@NonNull View rootView) {
    // With no child lookups, the one check is that a view was given. A null root throws a
    // NullPointerException with the text rootView, and a root that is not a ProgressBar fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FinancialOverviewLoadingItemBinding((ProgressBar) rootView);
  }
}
