/*
 * Wraps a layout whose root view is itself an InfoBox, so there are no child lookups: inflate
 * creates the view, and bind only rejects null and casts.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class DiagnosisOverviewVectorHintBoxItemBinding implements ViewBinding {
  @NonNull
  public final InfoBox rootView;

  public DiagnosisOverviewVectorHintBoxItemBinding(@NonNull InfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewVectorHintBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_overview_vector_hint_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewVectorHintBoxItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an InfoBox.
    return new DiagnosisOverviewVectorHintBoxItemBinding((InfoBox) rootView);
  }
}
