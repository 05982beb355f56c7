/*
 * Binds the pesticides head item layout, a ConstraintLayout whose one required child is an InfoBox
 * with id warn_box; inflate creates the tree, and bind looks up that child and fails with a
 * NullPointerException naming warn_box when it is absent.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class DiagnosisPesticidesHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the vector hint box binding, where the InfoBox is the root, here it is a child found
   * below the ConstraintLayout root.
   */
  @NonNull
  public final InfoBox warnBox;

  public DiagnosisPesticidesHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox warnBox) {
    this.rootView = rootView;
    this.warnBox = warnBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisPesticidesHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_pesticides_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisPesticidesHeadItemBinding bind(@NonNull View rootView) {
    int id = R.id.warn_box;
    // A view with id warn_box that is not an InfoBox fails the implicit cast with
    // ClassCastException rather than the missing-view error.
    InfoBox warnBox = ViewBindings.findChildViewById(rootView, id);
    if (warnBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DiagnosisPesticidesHeadItemBinding((ConstraintLayout) rootView, warnBox);
  }
}
