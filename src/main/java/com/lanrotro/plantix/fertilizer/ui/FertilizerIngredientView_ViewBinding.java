/*
 * Connects FertilizerIngredientView's three public view fields to the child views with matching
 * ids in source, and clears them again on unbind. Each lookup throws an exception when its id is
 * missing or the view has another type.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.ChangeableTextView;

public class FertilizerIngredientView_ViewBinding implements Unbinder {
  public FertilizerIngredientView target;

  @UiThread
  public FertilizerIngredientView_ViewBinding(FertilizerIngredientView target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_amount, "field 'amount'", ChangeableTextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_unit, "field 'unit'", ChangeableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FertilizerIngredientView target = this.target;
    // A second unbind is an error; clearing target on the first call is what makes this check
    // trip.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.amount = null;
    target.unit = null;
  }
}
