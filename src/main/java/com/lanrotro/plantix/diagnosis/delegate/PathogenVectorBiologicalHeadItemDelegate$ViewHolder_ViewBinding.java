/*
 * Fills the title, pesticidesTitle and biologicalText fields of
 * PathogenVectorBiologicalHeadItemDelegate.ViewHolder from the row's views and empties them on
 * unbind. The constructor stores the target before the lookups, and unbind drops it first, so a
 * second unbind throws instead of clearing the fields twice.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenVectorBiologicalHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenVectorBiologicalHeadItemDelegate.ViewHolder target;

    public PathogenVectorBiologicalHeadItemDelegate$ViewHolder_ViewBinding(PathogenVectorBiologicalHeadItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_biological_item_title, "field 'title'", TextView.class);
        target.pesticidesTitle = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_biological_item_pesticidesTitle, "field 'pesticidesTitle'", TextView.class);
        target.biologicalText = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_biological_item_text, "field 'biologicalText'", TextView.class);
    }

    @Override
    public void unbind() {
        PathogenVectorBiologicalHeadItemDelegate.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call is an error rather than a
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.pesticidesTitle = null;
        target.biologicalText = null;
    }
}
