/*
 * Wires the area input holder: the constructor finds each of six views by id in the inflated row
 * and stores it in the matching public field of the holder, and unbind releases them.
 * ButterKnife.bind in the holder's constructor locates this class by its name.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.ValueInputView;

public class AreaInputDelegate$ViewHolder_ViewBinding implements Unbinder {
  public AreaInputDelegate.ViewHolder target;

  public AreaInputDelegate$ViewHolder_ViewBinding(AreaInputDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent from the layout or the
    // view has another type.
    target.areaInput = Utils.findRequiredViewAsType(source, R.id.fertilizer_area_input_inputLayout, "field 'areaInput'", ValueInputView.class);
    target.areaUnits = Utils.findRequiredViewAsType(source, R.id.fertilizer_area_input_areaUnitGrp, "field 'areaUnits'", RadioGroup.class);
    target.guntaRadioBtn = Utils.findRequiredView(source, R.id.fertilizer_area_input_unitGrpGunta, "field 'guntaRadioBtn'");
    target.menuBtn = Utils.findRequiredView(source, R.id.fertilizer_area_input_menu, "field 'menuBtn'");
    target.calculateBtn = Utils.findRequiredViewAsType(source, R.id.fertilizer_area_input_calculateBtn, "field 'calculateBtn'", MaterialButton.class);
    target.areaInputTitle = Utils.findRequiredViewAsType(source, R.id.fertilizer_area_input_title, "field 'areaInputTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaInputDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.areaInput = null;
    target.areaUnits = null;
    target.guntaRadioBtn = null;
    target.menuBtn = null;
    target.calculateBtn = null;
    target.areaInputTitle = null;
  }
}
