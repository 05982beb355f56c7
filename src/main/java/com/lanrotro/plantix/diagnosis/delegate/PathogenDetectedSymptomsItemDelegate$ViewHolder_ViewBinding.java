/*
 * Connects a symptoms row's three views to the fields of
 * PathogenDetectedSymptomsItemDelegate.ViewHolder and detaches them again. The constructor looks
 * each view up by id in the row and stores it in the holder. unbind clears the same fields, so
 * each binding object can be unbound only once.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedSymptomsItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedSymptomsItemDelegate.ViewHolder target;

    public PathogenDetectedSymptomsItemDelegate$ViewHolder_ViewBinding(PathogenDetectedSymptomsItemDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each lookup also checks the view's class; the quoted field name labels the error raised
        // when the id is absent or the view has another class.
        target.textView = Utils.findRequiredViewAsType(source, R.id.pathogen_detected_symptoms_item_text, "field 'textView'", TextView.class);
        target.moreButton = Utils.findRequiredViewAsType(source, R.id.pathogen_detected_symptoms_item_moreBtn, "field 'moreButton'", MaterialButton.class);
        target.preventiveButton = Utils.findRequiredViewAsType(source, R.id.pathogen_detected_symptoms_item_preventionBtn, "field 'preventiveButton'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        PathogenDetectedSymptomsItemDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.moreButton = null;
        target.preventiveButton = null;
    }
}
