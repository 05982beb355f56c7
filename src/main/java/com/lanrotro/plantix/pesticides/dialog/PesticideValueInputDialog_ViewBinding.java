/*
 * Binds the views a PesticideValueInputDialog works with from its layout: two buttons, the value
 * input, the heading and two radio groups. unbind nulls them again. The fields are valid only
 * between construction and the single allowed unbind call. A repeat call finds the target already
 * cleared and throws IllegalStateException.
 */
package com.lanrotro.plantix.pesticides.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.TitledRadioButtonGroup;
import com.lanrotro.plantix.ui.view.ValueInputView;

public class PesticideValueInputDialog_ViewBinding implements Unbinder {
    public PesticideValueInputDialog target;

    public PesticideValueInputDialog_ViewBinding(PesticideValueInputDialog target, View source) {
        this.target = target;
        // Each required lookup throws if source lacks the id or the view is not of the cast type.
        // A layout missing any of these views therefore fails as soon as the dialog binds, not on
        // first use of the field.
        target.calculateBtn = (MaterialButton) Utils.findRequiredViewAsType(source, R.id.calculator_area_input_calculateBtn, "field 'calculateBtn'", MaterialButton.class);
        target.closeBtn = (MaterialButton) Utils.findRequiredViewAsType(source, R.id.calculator_area_input_closeBtn, "field 'closeBtn'", MaterialButton.class);
        target.valueInputView = (ValueInputView) Utils.findRequiredViewAsType(source, R.id.calculator_input, "field 'valueInputView'", ValueInputView.class);
        target.head = (TextView) Utils.findRequiredViewAsType(source, R.id.calculator_headText, "field 'head'", TextView.class);
        target.unitGroup = (TitledRadioButtonGroup) Utils.findRequiredViewAsType(source, R.id.calculator_unit_radio_group, "field 'unitGroup'", TitledRadioButtonGroup.class);
        target.pumpSizeGroup = (TitledRadioButtonGroup) Utils.findRequiredViewAsType(source, R.id.calculator_pump_size_radio_group, "field 'pumpSizeGroup'", TitledRadioButtonGroup.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PesticideValueInputDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields turns any later unbind into an immediate exception
        // rather than a second, silent clear.
        this.target = null;
        target.calculateBtn = null;
        target.closeBtn = null;
        target.valueInputView = null;
        target.head = null;
        target.unitGroup = null;
        target.pumpSizeGroup = null;
    }
}
