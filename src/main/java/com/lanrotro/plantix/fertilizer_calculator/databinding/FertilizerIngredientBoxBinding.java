/*
 * Wraps one ingredient box: an amount and a bag amount held in TextSwitchers, a name, an info icon
 * and a barrier. There is no inflate method, so a binding comes only from bind on an existing
 * view. FertilizerTotalCombinationViewBinding calls it this way for each of its three included
 * boxes. bind resolves all five children, or throws, before the box is built.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerIngredientBox;

public final class FertilizerIngredientBoxBinding implements ViewBinding {
  @NonNull
  public final FertilizerIngredientBox rootView;

  @NonNull
  public final TextSwitcher amount;

  @NonNull
  public final TextSwitcher bagAmount;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Barrier nameBarrier;

  public FertilizerIngredientBoxBinding(@NonNull FertilizerIngredientBox rootView,
      @NonNull TextSwitcher amount, @NonNull TextSwitcher bagAmount,
      @NonNull AppCompatImageView infoIcon, @NonNull TextView name, @NonNull Barrier nameBarrier) {
    this.rootView = rootView;
    this.amount = amount;
    this.bagAmount = bagAmount;
    this.infoIcon = infoIcon;
    this.name = name;
    this.nameBarrier = nameBarrier;
  }

  @Override
  @NonNull
  public FertilizerIngredientBox getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FertilizerIngredientBox containing all five IDs; a wrong root type
   * throws ClassCastException and a missing child throws NullPointerException.
   */
  @NonNull
  public static FertilizerIngredientBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the first lookup that found
    // nothing. For example, if amount and bag_amount exist but info_icon does not, the message
    // names info_icon.
    missingId: {
      id = R.id.amount;
      TextSwitcher amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bag_amount;
      TextSwitcher bagAmount = ViewBindings.findChildViewById(rootView, id);
      if (bagAmount == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FertilizerIngredientBoxBinding((FertilizerIngredientBox) rootView, amount,
          bagAmount, infoIcon, name, nameBarrier);
    }
    // Called from an enclosing binding's bind, this exception propagates out of that method
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
