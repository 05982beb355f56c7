/*
 * Fills the toxic-level text view and symbol image of a SafetyInstructionsHeadDelegate.ViewHolder
 * from its layout and nulls both in unbind. Unbind works once: it drops the target first, so a
 * second call throws.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class SafetyInstructionsHeadDelegate$ViewHolder_ViewBinding implements Unbinder {
    public SafetyInstructionsHeadDelegate.ViewHolder target;

    public SafetyInstructionsHeadDelegate$ViewHolder_ViewBinding(SafetyInstructionsHeadDelegate.ViewHolder target, View source) {
        this.target = target;
        // A missing id or a view of another type makes the lookup throw here, not later when the
        // delegate binds the row.
        target.toxicLevelTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.pesticide_details_safety_instruction_toxicLevel, "field 'toxicLevelTextView'", TextView.class);
        target.symbolImageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.pesticide_details_safety_instruction_symbol, "field 'symbolImageView'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SafetyInstructionsHeadDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toxicLevelTextView = null;
        target.symbolImageView = null;
    }
}
