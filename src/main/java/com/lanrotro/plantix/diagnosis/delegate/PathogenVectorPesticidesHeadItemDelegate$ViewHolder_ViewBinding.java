/*
 * Binds the four views of a pesticides head row to
 * PathogenVectorPesticidesHeadItemDelegate.ViewHolder and releases them. The constructor fills
 * stepTitle, headTextView and textTextView as TextView after a class check, and progress as a
 * plain View. unbind nulls them after clearing target, so it may run only once.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenVectorPesticidesHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenVectorPesticidesHeadItemDelegate.ViewHolder target;

    public PathogenVectorPesticidesHeadItemDelegate$ViewHolder_ViewBinding(PathogenVectorPesticidesHeadItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.stepTitle = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_pesticides_head_item_stepTitle, "field 'stepTitle'", TextView.class);
        target.headTextView = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_pesticides_head_item_head, "field 'headTextView'", TextView.class);
        target.textTextView = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_pesticides_head_item_text, "field 'textTextView'", TextView.class);
        // findRequiredView checks only that the id exists, since the field's type is View and any
        // view class fits.
        target.progress = Utils.findRequiredView(source, R.id.pathogen_vector_pesticides_head_item_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        PathogenVectorPesticidesHeadItemDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepTitle = null;
        target.headTextView = null;
        target.textTextView = null;
        target.progress = null;
    }
}
