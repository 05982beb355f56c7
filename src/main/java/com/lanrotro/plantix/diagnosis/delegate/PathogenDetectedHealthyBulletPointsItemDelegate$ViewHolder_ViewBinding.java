/*
 * Binds the healthy bullet points holder's single text view by id and clears it on unbind. The
 * lookup throws if the view is missing or not a TextView, and a second unbind throws
 * IllegalStateException since target is already null.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedHealthyBulletPointsItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedHealthyBulletPointsItemDelegate.ViewHolder target;

    public PathogenDetectedHealthyBulletPointsItemDelegate$ViewHolder_ViewBinding(PathogenDetectedHealthyBulletPointsItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.textView = Utils.findRequiredViewAsType(view, R.id.pathogen_detected_healthy_bullet_points_item_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        PathogenDetectedHealthyBulletPointsItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Nulling target first marks this binding as spent.
            this.target = null;
            viewHolder.textView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
