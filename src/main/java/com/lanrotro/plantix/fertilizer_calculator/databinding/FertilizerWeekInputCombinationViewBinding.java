/*
 * Binds the week input combination layout, whose root is the custom
 * FertilizerWeekInputCombinationView, into typed fields. inflate builds the tree from
 * R.layout.fertilizer_week_input_combination_view, optionally adds it to a parent, and hands it to
 * bind. bind looks up seven children by id and wraps each of the three ingredient boxes in its own
 * FertilizerIngredientBoxBinding, so their inner views are reached through nested bindings rather
 * than flat fields.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerWeekInputCombinationView;

public final class FertilizerWeekInputCombinationViewBinding implements ViewBinding {
  @NonNull
  public final FertilizerWeekInputCombinationView rootView;

  @NonNull
  public final TextView appliance;

  @NonNull
  public final Flow boxesFlow;

  @NonNull
  public final TextView hintText;

  /**
   * Holds a nested binding object rather than the box view itself; the box view is what that
   * nested bind was given.
   */
  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox1;

  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox2;

  @NonNull
  public final FertilizerIngredientBoxBinding ingredientBox3;

  @NonNull
  public final TextView weekText;

  public FertilizerWeekInputCombinationViewBinding(
      @NonNull FertilizerWeekInputCombinationView rootView, @NonNull TextView appliance,
      @NonNull Flow boxesFlow, @NonNull TextView hintText,
      @NonNull FertilizerIngredientBoxBinding ingredientBox1,
      @NonNull FertilizerIngredientBoxBinding ingredientBox2,
      @NonNull FertilizerIngredientBoxBinding ingredientBox3, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.appliance = appliance;
    this.boxesFlow = boxesFlow;
    this.hintText = hintText;
    this.ingredientBox1 = ingredientBox1;
    this.ingredientBox2 = ingredientBox2;
    this.ingredientBox3 = ingredientBox3;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public FertilizerWeekInputCombinationView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params, and then adds the view itself when attachToParent is set. attachToParent true
   * therefore needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FertilizerWeekInputCombinationViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // bind runs on the same root that may have just been added, so the returned binding and the
    // parent share one view tree.
    View root = inflater.inflate(R.layout.fertilizer_week_input_combination_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerWeekInputCombinationViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.appliance;
      TextView appliance = ViewBindings.findChildViewById(rootView, id);
      if (appliance == null) {
        break missingId;
      }

      id = R.id.boxes_flow;
      Flow boxesFlow = ViewBindings.findChildViewById(rootView, id);
      if (boxesFlow == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Each box is found as a plain View and passed straight to
      // FertilizerIngredientBoxBinding.bind after its null check; any exception from that call
      // leaves this method unchanged, before the later lookups such as week_text.
      id = R.id.ingredient_box_1;
      View ingredientBox1 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox1 == null) {
        break missingId;
      }
      FertilizerIngredientBoxBinding binding_ingredientBox1 = FertilizerIngredientBoxBinding.bind(ingredientBox1);

      id = R.id.ingredient_box_2;
      View ingredientBox2 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox2 == null) {
        break missingId;
      }
      FertilizerIngredientBoxBinding binding_ingredientBox2 = FertilizerIngredientBoxBinding.bind(ingredientBox2);

      id = R.id.ingredient_box_3;
      View ingredientBox3 = ViewBindings.findChildViewById(rootView, id);
      if (ingredientBox3 == null) {
        break missingId;
      }
      FertilizerIngredientBoxBinding binding_ingredientBox3 = FertilizerIngredientBoxBinding.bind(ingredientBox3);

      id = R.id.week_text;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The root must be a FertilizerWeekInputCombinationView, or this cast throws
      // ClassCastException even though every lookup succeeded.
      return new FertilizerWeekInputCombinationViewBinding((FertilizerWeekInputCombinationView) rootView,
          appliance, boxesFlow, hintText, binding_ingredientBox1, binding_ingredientBox2,
          binding_ingredientBox3, weekText);
    }
    // id still holds the last lookup tried, for example R.id.week_text when only that view is
    // absent, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
