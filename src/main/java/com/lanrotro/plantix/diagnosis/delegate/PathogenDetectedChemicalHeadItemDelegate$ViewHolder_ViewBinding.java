/*
 * Binds the chemical head holder's text view and progress view by their ids, and releases both on
 * unbind. Only the text lookup checks the view's class; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedChemicalHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedChemicalHeadItemDelegate.ViewHolder target;

    public PathogenDetectedChemicalHeadItemDelegate$ViewHolder_ViewBinding(PathogenDetectedChemicalHeadItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.textTextView = Utils.findRequiredViewAsType(view, R.id.pathogen_detected_chemical_item_text, "field 'textTextView'", TextView.class);
        // The progress view is bound as a plain View since the delegate changes only its
        // visibility; the lookup fails only when the id is absent.
        viewHolder.progress = Utils.findRequiredView(view, R.id.pathogen_detected_chemical_item_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        PathogenDetectedChemicalHeadItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textTextView = null;
            viewHolder.progress = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
