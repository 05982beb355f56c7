/*
 * Fills the image and text fields of a SafetyInstructionStepDelegate.ViewHolder from its step
 * layout and nulls them again in unbind. The fields are usable only between construction and
 * unbind.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SafetyInstructionStepDelegate$ViewHolder_ViewBinding implements Unbinder {
    public SafetyInstructionStepDelegate.ViewHolder target;

    public SafetyInstructionStepDelegate$ViewHolder_ViewBinding(SafetyInstructionStepDelegate.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws when source has no view with the id or the view has another type, so
        // a broken layout fails at bind time.
        target.image = (ImageView) Utils.findRequiredViewAsType(source, R.id.pesticide_details_instructions_step_image, "field 'image'", ImageView.class);
        target.text = (TextView) Utils.findRequiredViewAsType(source, R.id.pesticide_details_instructions_step_text, "field 'text'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SafetyInstructionStepDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so a second unbind call hits the null check and
        // throws instead of silently passing.
        this.target = null;
        target.image = null;
        target.text = null;
    }
}
