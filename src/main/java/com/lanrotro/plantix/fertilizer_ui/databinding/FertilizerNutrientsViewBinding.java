/*
 * Binds a view that holds three nutrient boxes, K, N and P, each exposed as its own
 * FertilizerNutrientBoxBinding. inflate adds the layout's views straight into a parent the caller
 * supplies and then binds that parent. bind works on any root that already contains the three item
 * ids. Each item is found and bound at once, so one box's inner views are checked before the next
 * box is looked up.
 */
package com.lanrotro.plantix.fertilizer_ui.databinding;

import com.lanrotro.plantix.fertilizer_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FertilizerNutrientsViewBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, so bind accepts any container, including the parent
   * passed to inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FertilizerNutrientBoxBinding nutrientItemK;

  @NonNull
  public final FertilizerNutrientBoxBinding nutrientItemN;

  @NonNull
  public final FertilizerNutrientBoxBinding nutrientItemP;

  public FertilizerNutrientsViewBinding(@NonNull View rootView,
      @NonNull FertilizerNutrientBoxBinding nutrientItemK,
      @NonNull FertilizerNutrientBoxBinding nutrientItemN,
      @NonNull FertilizerNutrientBoxBinding nutrientItemP) {
    this.rootView = rootView;
    this.nutrientItemK = nutrientItemK;
    this.nutrientItemN = nutrientItemN;
    this.nutrientItemP = nutrientItemP;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerNutrientsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it. The
    // binding's root is therefore parent itself, and getRoot returns the caller's ViewGroup.
    inflater.inflate(R.layout.fertilizer_nutrients_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FertilizerNutrientsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nutrient_item_k;
      View nutrientItemK = ViewBindings.findChildViewById(rootView, id);
      if (nutrientItemK == null) {
        break missingId;
      }
      // If the K box lacks one of its own TextViews, the exception comes from
      // FertilizerNutrientBoxBinding.bind and names that inner id, and nutrient_item_n and
      // nutrient_item_p are never searched.
      FertilizerNutrientBoxBinding binding_nutrientItemK = FertilizerNutrientBoxBinding.bind(nutrientItemK);

      id = R.id.nutrient_item_n;
      View nutrientItemN = ViewBindings.findChildViewById(rootView, id);
      if (nutrientItemN == null) {
        break missingId;
      }
      FertilizerNutrientBoxBinding binding_nutrientItemN = FertilizerNutrientBoxBinding.bind(nutrientItemN);

      id = R.id.nutrient_item_p;
      View nutrientItemP = ViewBindings.findChildViewById(rootView, id);
      if (nutrientItemP == null) {
        break missingId;
      }
      FertilizerNutrientBoxBinding binding_nutrientItemP = FertilizerNutrientBoxBinding.bind(nutrientItemP);

      return new FertilizerNutrientsViewBinding(rootView, binding_nutrientItemK, binding_nutrientItemN,
          binding_nutrientItemP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
