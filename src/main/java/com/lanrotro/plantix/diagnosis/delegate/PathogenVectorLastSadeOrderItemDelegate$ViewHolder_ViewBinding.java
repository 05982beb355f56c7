/*
 * Looks up the see button of a last-order row by id, checks that it is a MaterialButton, and
 * stores it in PathogenVectorLastSadeOrderItemDelegate.ViewHolder.button. unbind clears the field
 * and the target. Because target is nulled first, unbind works once and a repeat call throws.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenVectorLastSadeOrderItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenVectorLastSadeOrderItemDelegate.ViewHolder target;

    public PathogenVectorLastSadeOrderItemDelegate$ViewHolder_ViewBinding(PathogenVectorLastSadeOrderItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.pathogen_detected_last_sade_order_item_seeBtn, "field 'button'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        PathogenVectorLastSadeOrderItemDelegate.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
    }
}
