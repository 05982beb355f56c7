/*
 * Stores the step title view of a treatment row in
 * PathogenVectorTreatmentItemDelegate.ViewHolder.stepTitle after checking that it is a TextView,
 * and clears it on unbind. The target is nulled before the field, so a second unbind call finds
 * null and throws IllegalStateException.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenVectorTreatmentItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenVectorTreatmentItemDelegate.ViewHolder target;

    public PathogenVectorTreatmentItemDelegate$ViewHolder_ViewBinding(PathogenVectorTreatmentItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.stepTitle = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_treatment_item_stepTitle, "field 'stepTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PathogenVectorTreatmentItemDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepTitle = null;
    }
}
