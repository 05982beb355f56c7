/*
 * Finds the about-pathogen button in a head row by id and stores it in
 * PathogenVectorHeadItemDelegate.ViewHolder.aboutPathogenButton. unbind nulls that field and the
 * target, so the holder stops referring to the view, and a second unbind raises
 * IllegalStateException.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenVectorHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenVectorHeadItemDelegate.ViewHolder target;

    public PathogenVectorHeadItemDelegate$ViewHolder_ViewBinding(PathogenVectorHeadItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.aboutPathogenButton = Utils.findRequiredViewAsType(source, R.id.pathogen_vector_head_item_aboutPathogenBtn, "field 'aboutPathogenButton'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        PathogenVectorHeadItemDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutPathogenButton = null;
    }
}
