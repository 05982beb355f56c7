/*
 * Wraps the treatment tabs layout, whose only bound view is a TwoTabsView root. inflate creates it
 * unattached, adds it to parent only when attachToParent is true, and bind rejects null before
 * casting.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.view.TwoTabsView;

public final class PathogenTreatmentTabsBinding implements ViewBinding {
  @NonNull
  public final TwoTabsView rootView;

  public PathogenTreatmentTabsBinding(@NonNull TwoTabsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TwoTabsView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenTreatmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pathogen_treatment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenTreatmentTabsBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name, as @NonNull alone does not prevent it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TwoTabsView, or this cast throws ClassCastException.
    return new PathogenTreatmentTabsBinding((TwoTabsView) rootView);
  }
}
