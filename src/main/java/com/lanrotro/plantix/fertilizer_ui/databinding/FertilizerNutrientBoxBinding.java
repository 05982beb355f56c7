/*
 * Binds one nutrient box: a ConstraintLayout root holding three TextViews for an amount, an amount
 * per area and a key. bind searches the root's subtree for the three ids in that order. It returns
 * them together, or throws a NullPointerException naming the first id that is absent.
 */
package com.lanrotro.plantix.fertilizer_ui.databinding;

import com.lanrotro.plantix.fertilizer_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FertilizerNutrientBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nutrientAmount;

  @NonNull
  public final TextView nutrientAmountPerArea;

  @NonNull
  public final TextView nutrientKey;

  public FertilizerNutrientBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nutrientAmount, @NonNull TextView nutrientAmountPerArea,
      @NonNull TextView nutrientKey) {
    this.rootView = rootView;
    this.nutrientAmount = nutrientAmount;
    this.nutrientAmountPerArea = nutrientAmountPerArea;
    this.nutrientKey = nutrientKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerNutrientBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nutrient_amount;
      // findChildViewById returns null when rootView has no descendant with this id, which sends
      // control to the error path below.
      TextView nutrientAmount = ViewBindings.findChildViewById(rootView, id);
      if (nutrientAmount == null) {
        break missingId;
      }

      id = R.id.nutrient_amount_per_area;
      TextView nutrientAmountPerArea = ViewBindings.findChildViewById(rootView, id);
      if (nutrientAmountPerArea == null) {
        break missingId;
      }

      id = R.id.nutrient_key;
      TextView nutrientKey = ViewBindings.findChildViewById(rootView, id);
      if (nutrientKey == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a view of any other type throws ClassCastException
      // after all three lookups succeed.
      return new FertilizerNutrientBoxBinding((ConstraintLayout) rootView, nutrientAmount,
          nutrientAmountPerArea, nutrientKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
