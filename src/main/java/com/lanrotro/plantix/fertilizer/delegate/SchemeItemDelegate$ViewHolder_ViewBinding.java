/*
 * Attaches the scheme row's four views to the fields of SchemeItemDelegate.ViewHolder and detaches
 * them on unbind. These are the ingredients overview, the front view, the seasonal inputs
 * container and the radio button.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.ui.FertilizerIngredientsOverview;
import com.lanrotro.plantix.fertilizer.ui.FertilizerSchedulesInputsContainer;

public class SchemeItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public SchemeItemDelegate.ViewHolder target;

  /**
   * A missing id or a wrong view type makes the Utils lookups throw as soon as a holder is
   * constructed, with the quoted field name in the message.
   */
  public SchemeItemDelegate$ViewHolder_ViewBinding(SchemeItemDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.totalIngredients = Utils.findRequiredViewAsType(source, R.id.fertilizer_item_total_ingredients, "field 'totalIngredients'", FertilizerIngredientsOverview.class);
    target.front = Utils.findRequiredView(source, R.id.fertilizer_item_front, "field 'front'");
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.fertilizer_item_seasonal_items, "field 'itemsContainer'", FertilizerSchedulesInputsContainer.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.fertilizer_item_radio, "field 'radio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SchemeItemDelegate.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the check above still catches a
    // repeat call.
    this.target = null;

    target.totalIngredients = null;
    target.front = null;
    target.itemsContainer = null;
    target.radio = null;
  }
}
