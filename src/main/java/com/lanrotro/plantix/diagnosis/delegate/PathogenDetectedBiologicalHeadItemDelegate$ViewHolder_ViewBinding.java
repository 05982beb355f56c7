/*
 * Binds the biological head holder's text view and progress view by their ids, and releases both
 * on unbind. The progress view is kept as a plain View because the delegate only changes its
 * visibility; a second unbind throws because target is already null.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedBiologicalHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedBiologicalHeadItemDelegate.ViewHolder target;

    public PathogenDetectedBiologicalHeadItemDelegate$ViewHolder_ViewBinding(PathogenDetectedBiologicalHeadItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.textTextView = Utils.findRequiredViewAsType(view, R.id.pathogen_detected_biological_item_text, "field 'textTextView'", TextView.class);
        // findRequiredView does no type check, unlike the text lookup above, and fails only when
        // the id is absent.
        viewHolder.progress = Utils.findRequiredView(view, R.id.pathogen_detected_biological_item_progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        PathogenDetectedBiologicalHeadItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.textTextView = null;
            viewHolder.progress = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
