/*
 * Binds carnot_show_details_tractors_row_item, whose root is the custom CarnotTractorsRowView and
 * no child ids are looked up; inflate builds the view and bind null-checks and casts it.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.carnot.ui.CarnotTractorsRowView;

public final class CarnotShowDetailsTractorsRowItemBinding implements ViewBinding {
  @NonNull
  public final CarnotTractorsRowView rootView;

  public CarnotShowDetailsTractorsRowItemBinding(@NonNull CarnotTractorsRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CarnotTractorsRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarnotShowDetailsTractorsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.carnot_show_details_tractors_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarnotShowDetailsTractorsRowItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CarnotTractorsRowView fails here with ClassCastException, so the
    // layout's root type must match.
    return new CarnotShowDetailsTractorsRowItemBinding((CarnotTractorsRowView) rootView);
  }
}
