/*
 * Looks up the five child views of a pesticide row in the source view and assigns them to the
 * row's annotated fields. Unbind sets those fields back to null and may run only once.
 */
package com.lanrotro.plantix.pesticides.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class PesticideItemView_ViewBinding implements Unbinder {
  public PesticideItemView target;

  public PesticideItemView_ViewBinding(PesticideItemView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view found has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.pesticide_item_icon, "field 'icon'", AppCompatImageView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.pesticide_item_productType, "field 'productTypeTv'", TextView.class);
    target.brands = Utils.findRequiredViewAsType(source, R.id.pesticide_item_brandNames, "field 'brands'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.pesticide_item_productName, "field 'product'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.pesticide_item_calculateBtn, "field 'button'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    PesticideItemView target = this.target;
    // A second unbind is refused with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.productTypeTv = null;
    target.brands = null;
    target.product = null;
    target.button = null;
  }
}
