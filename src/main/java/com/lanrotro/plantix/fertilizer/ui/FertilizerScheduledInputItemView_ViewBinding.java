/*
 * Looks up the five child views of FertilizerScheduledInputItemView by id in source and assigns
 * them to its fields; unbind sets all five back to null. The text views and the ingredient
 * overview are type-checked on lookup, while the divider is taken as a plain View.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class FertilizerScheduledInputItemView_ViewBinding implements Unbinder {
  public FertilizerScheduledInputItemView target;

  @UiThread
  public FertilizerScheduledInputItemView_ViewBinding(FertilizerScheduledInputItemView target,
      View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.fertilizer_single_scheduled_item_week, "field 'week'", TextView.class);
    target.counting = Utils.findRequiredViewAsType(source, R.id.fertilizer_single_scheduled_item_fertilizationCount, "field 'counting'", TextView.class);
    target.portionText = Utils.findRequiredViewAsType(source, R.id.fertilizer_single_scheduled_item_portionText, "field 'portionText'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.fertilizer_single_scheduled_item_ingredients, "field 'ingredients'", FertilizerIngredientsOverview.class);
    // findRequiredView still throws when the id is absent, even without a type check.
    target.divider = Utils.findRequiredView(source, R.id.fertilizer_single_scheduled_item_bottomDivider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FertilizerScheduledInputItemView target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the guard trips on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.counting = null;
    target.portionText = null;
    target.ingredients = null;
    target.divider = null;
  }
}
