/*
 * Finds the crop-action ViewHolder's advisory, fertilizer and pests buttons in the row and stores
 * them in its buttons list in that order. The list is set to null on unbind.
 */
package com.lanrotro.plantix.home.delegate;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.home.ui.HomeCropActionButton;

public class HomeCropActionsItemDelegate$ViewHolder_ViewBinding implements Unbinder {
  public HomeCropActionsItemDelegate.ViewHolder target;

  @UiThread
  public HomeCropActionsItemDelegate$ViewHolder_ViewBinding(
      HomeCropActionsItemDelegate.ViewHolder target, View source) {
    this.target = target;

    // listFilteringNull drops nulls, but findRequiredViewAsType throws instead of returning null,
    // so the list always holds all three buttons.
    target.buttons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.button_advisory, "field 'buttons'", HomeCropActionButton.class),
        Utils.findRequiredViewAsType(source, R.id.button_fertilizer, "field 'buttons'", HomeCropActionButton.class),
        Utils.findRequiredViewAsType(source, R.id.button_pests, "field 'buttons'", HomeCropActionButton.class));
  }

  @Override
  public void unbind() {
    HomeCropActionsItemDelegate.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttons = null;
  }
}
