/*
 * Wraps the total-combination layout, whose root is a FertilizerCombinationView. It holds a Flow,
 * a button barrier, a combination text, two buttons and three included ingredient boxes. inflate
 * delegates to bind, which resolves each plain child and binds each box through
 * FertilizerIngredientBoxBinding.bind as it is found. A failure in any box's own children
 * therefore ends the whole bind. The three boxes use one binding type, so callers reach each one's
 * amount, bag amount, name and icon the same way, for example ingredientBox2.amount.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerCombinationView;

public final class FertilizerTotalCombinationViewBinding implements ViewBinding {
  @NonNull
  public final FertilizerCombinationView rootView;

  @NonNull
  public final Flow boxesFlow;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TextView combinationText;

  @NonNull
  public final MaterialButton findProductsButton;

  /**
   * Each box field is a nested binding over one include, not the raw view, so its five children
   * are already resolved.
   */
  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox1;

  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox2;

  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox3;

  @NonNull
  public final MaterialButton viewDetailsButton;

  public FertilizerTotalCombinationViewBinding(@NonNull FertilizerCombinationView rootView,
      @NonNull Flow boxesFlow, @NonNull Barrier buttonBarrier, @NonNull TextView combinationText,
      @NonNull MaterialButton findProductsButton, @NonNull FertilizerIngredientBoxBinding ingredientBox1,
      @NonNull FertilizerIngredientBoxBinding ingredientBox2,
      @NonNull FertilizerIngredientBoxBinding ingredientBox3,
      @NonNull MaterialButton viewDetailsButton) {
    this.rootView = rootView;
    this.boxesFlow = boxesFlow;
    this.buttonBarrier = buttonBarrier;
    this.combinationText = combinationText;
    this.findProductsButton = findProductsButton;
    this.ingredientBox1 = ingredientBox1;
    this.ingredientBox2 = ingredientBox2;
    this.ingredientBox3 = ingredientBox3;
    this.viewDetailsButton = viewDetailsButton;
  }

  @Override
  @NonNull
  public FertilizerCombinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerTotalCombinationViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fertilizer_total_combination_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing view, including a box's inner views, or
   * ClassCastException if the root is not a FertilizerCombinationView.
   */
  @NonNull
  public static FertilizerTotalCombinationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxes_flow;
      Flow boxesFlow = ViewBindings.findChildViewById(rootView, id);
      if (boxesFlow == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.combination_text;
      TextView combinationText = ViewBindings.findChildViewById(rootView, id);
      if (combinationText == null) {
        break missingId;
      }

      id = R.id.find_products_button;
      MaterialButton findProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (findProductsButton == null) {
        break missingId;
      }

      // Each box is looked up as a plain View, then bound right away, so its children are checked
      // before the next box is searched for.
      id = R.id.ingredient_box_1;
      View ingredientBox1 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox1 == null) {
        break missingId;
      }
      // If this box lacks, say, its name view, the nested bind throws with name in the message,
      // and boxes 2 and 3 are never looked up.
      FertilizerIngredientBoxBinding binding_ingredientBox1 = FertilizerIngredientBoxBinding.bind(ingredientBox1);

      id = R.id.ingredient_box_2;
      View ingredientBox2 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox2 == null) {
        break missingId;
      }
      FertilizerIngredientBoxBinding binding_ingredientBox2 = FertilizerIngredientBoxBinding.bind(ingredientBox2);

      // The three box IDs differ, but all three boxes share one layout and binding type.
      id = R.id.ingredient_box_3;
      View ingredientBox3 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox3 == null) {
        break missingId;
      }
      FertilizerIngredientBoxBinding binding_ingredientBox3 = FertilizerIngredientBoxBinding.bind(ingredientBox3);

      id = R.id.view_details_button;
      MaterialButton viewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsButton == null) {
        break missingId;
      }

      // Reached only once all eight lookups and the three nested binds have succeeded.
      return new FertilizerTotalCombinationViewBinding((FertilizerCombinationView) rootView,
          boxesFlow, buttonBarrier, combinationText, findProductsButton, binding_ingredientBox1,
          binding_ingredientBox2, binding_ingredientBox3, viewDetailsButton);
    }
    // Resolves the first failing ID of this layout into its resource name; failures inside a box
    // are raised by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
