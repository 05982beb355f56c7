/*
 * Binds the last sade order holder's button by id and clears it on unbind. The lookup throws if
 * the view is missing or not a MaterialButton, and a second unbind throws because target is
 * already null.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public class PathogenDetectedLastSadeOrderItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public PathogenDetectedLastSadeOrderItemDelegate.ViewHolder target;

    public PathogenDetectedLastSadeOrderItemDelegate$ViewHolder_ViewBinding(PathogenDetectedLastSadeOrderItemDelegate.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Only this one button is bound; the delegate attaches its click listener here.
        viewHolder.button = Utils.findRequiredViewAsType(view, R.id.pathogen_detected_last_sade_order_item_seeBtn, "field 'button'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        PathogenDetectedLastSadeOrderItemDelegate.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.button = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
