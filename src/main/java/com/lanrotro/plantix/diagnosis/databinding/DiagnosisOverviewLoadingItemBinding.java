/*
 * Wraps a loading row whose root is a ConstraintLayout with no referenced children, so the binding
 * carries only the root. inflate builds diagnosis_overview_loading_item and passes it to bind,
 * which needs no id lookups.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisOverviewLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DiagnosisOverviewLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_overview_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewLoadingItemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only guard against a null view.
    // Without it, a null would pass through the cast and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DiagnosisOverviewLoadingItemBinding((ConstraintLayout) rootView);
  }
}
