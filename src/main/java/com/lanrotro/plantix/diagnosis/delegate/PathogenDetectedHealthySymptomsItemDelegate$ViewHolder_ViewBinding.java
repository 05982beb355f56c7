/*
 * Binds the healthy symptoms holder's single text view by id and clears it on unbind. A missing or
 * wrongly typed view makes the lookup throw, and calling unbind twice throws
 * IllegalStateException.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedHealthySymptomsItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedHealthySymptomsItemDelegate.ViewHolder target;

    public PathogenDetectedHealthySymptomsItemDelegate$ViewHolder_ViewBinding(PathogenDetectedHealthySymptomsItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // The quoted field name only labels the error message if the lookup fails.
        viewHolder.textView = Utils.findRequiredViewAsType(view, R.id.pathogen_detected_healthy_symptoms_item_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        PathogenDetectedHealthySymptomsItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
