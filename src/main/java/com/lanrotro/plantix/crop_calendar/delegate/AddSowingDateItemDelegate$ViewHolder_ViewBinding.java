/*
 * Connects the button field of AddSowingDateItemDelegate.ViewHolder to its view in the row layout,
 * and clears it again on unbind.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AddSowingDateItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public AddSowingDateItemDelegate.ViewHolder target;

    public AddSowingDateItemDelegate$ViewHolder_ViewBinding(AddSowingDateItemDelegate.ViewHolder target,
            View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view there is not a MaterialButton; the quoted
        // field description goes into that error.
        target.button = Utils.findRequiredViewAsType(source, R.id.crop_advisory_add_sowing_date_item_btn, "field 'button'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        AddSowingDateItemDelegate.ViewHolder target = this.target;
        // Because target is cleared right after this check, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
    }
}
