/*
 * Binds and releases the chip field of CropChipDelegate.ViewHolder; ButterKnife.bind in that
 * holder finds this class by its name.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;

public class CropChipDelegate$ViewHolder_ViewBinding implements Unbinder {
  public CropChipDelegate.ViewHolder target;

  @UiThread
  public CropChipDelegate$ViewHolder_ViewBinding(CropChipDelegate.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks the chip id or that view is not a Chip.
    target.chip = Utils.findRequiredViewAsType(source, R.id.pathogen_details_crop_chip, "field 'chip'", Chip.class);
  }

  @Override
  public void unbind() {
    CropChipDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chip = null;
  }
}
