/*
 * Collects the three ingredient views by id into FertilizerIngredientsOverview.ingredientViews and
 * clears the list on unbind.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class FertilizerIngredientsOverview_ViewBinding implements Unbinder {
  public FertilizerIngredientsOverview target;

  @UiThread
  public FertilizerIngredientsOverview_ViewBinding(FertilizerIngredientsOverview target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so listFilteringNull receives three views and the
    // list ends up with three entries.
    target.ingredientViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_1, "field 'ingredientViews'", FertilizerIngredientView.class), Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_2, "field 'ingredientViews'", FertilizerIngredientView.class), Utils.findRequiredViewAsType(source, R.id.fertilizer_ingredient_3, "field 'ingredientViews'", FertilizerIngredientView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FertilizerIngredientsOverview target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientViews = null;
  }
}
